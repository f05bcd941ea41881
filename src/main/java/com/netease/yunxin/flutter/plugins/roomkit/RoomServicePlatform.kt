/*
 * Bridges the Flutter-side room service API to the native NERoomService. Each call converts Pigeon
 * parameter objects into SDK types, calls the service, and turns the SDK callback into a Pigeon
 * response. Event sinks are built from the binary messenger when the engine attaches and are
 * cleared on detach. Successful preview and join calls hand those sinks to newly registered
 * listeners, so later preview, room, RTC-stats and seat events reach Dart. A call made before
 * attach or after detach gives these listeners a null sink.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.*
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NECrossAppAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.service.NESeatInitParams
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomServicePlatform : RoomServiceApi, IPlatform {
  /**
   * Looked up from NERoomKit on first use rather than when the object is constructed.
   */
  private val roomService    by lazy { NERoomKit.instance.getService(NERoomService::class.java) }
  private var roomEventSink: RoomEventSink? = null
  private var roomRtcStatsSink: RoomStatsSink? = null
  private var previewRoomEventSink: PreviewRoomEventSink? = null
  private var seatEventSink: SeatEventSink? = null

  override fun onAttachedToEngine(binding : FlutterPlugin.FlutterPluginBinding) {
    RoomServiceApi.setUp(binding.binaryMessenger, this)
    roomEventSink = RoomEventSink(binding.binaryMessenger)
    roomRtcStatsSink = RoomStatsSink(binding.binaryMessenger)
    previewRoomEventSink = PreviewRoomEventSink(binding.binaryMessenger)
    seatEventSink = SeatEventSink(binding.binaryMessenger)
  }

  override fun onDetachedFromEngine(binding : FlutterPlugin.FlutterPluginBinding) {
    // Passing null as the handler removes this object from the Pigeon channel, so Dart calls no
    // longer reach it.
    RoomServiceApi.setUp(binding.binaryMessenger, null)
    roomEventSink = null
    roomRtcStatsSink = null
    previewRoomEventSink = null
    seatEventSink = null
  }

  override fun previewRoom(
    params: PreviewRoomParams,
    options: PreviewRoomOptions,
    result: Result<SimpleResponse>
  ) {
    roomService.previewRoom(
      NEPreviewRoomParams(),
      NEPreviewRoomOptions(),
      FlutterResultCallback<SimpleResponse, NEPreviewRoomContext>(result, { code, msg, ctx ->
        if (code == 0 && null != ctx) {
          ctx.addPreviewRoomListener(PreviewRoomListenerPlatform(previewRoomEventSink))
        }
        SimpleResponse.Builder()
          .setCode(code.toLong())
          .setMsg(msg)
          .build()
      }))
  }

  override fun createRoom(
    params: CreateRoomParams,
    options: CreateRoomOptions,
    result: Result<SimpleResponse>
  ) {
    // Seat settings are optional, and the SDK receives null when Dart sent none. Pigeon integers
    // arrive as Long and are narrowed to Int, which keeps only the low 32 bits, so 4294967297
    // becomes 1.
    var seatInitParams : NESeatInitParams? = null
    params.seatInitParams?.let {
      seatInitParams = NESeatInitParams(
        it.seatCount.toInt(),
        it.seatRequestApprovalMode.toInt(),
        it.seatInvitationConfirmMode.toInt()
      )
    }
    // A missing initialProperties map is sent as an empty map. The SDK outcome reaches Dart
    // through simpleCallback.
    roomService.createRoom(
      NECreateRoomParams(
        params.roomUuid,
        params.roomName,
        params.templateId.toInt(),
        params.password,
        seatInitParams,
        params.initialProperties ?: emptyMap()
      ),
      NECreateRoomOptions(
        options.enableRecord,
        options.enableLive,
        options.enableRtc,
        options.enableChatroom,
        options.enableWhiteboard
      ),
      simpleCallback(result)
    )
  }

  override fun joinRoom(
    params: JoinRoomParams,
    options: JoinRoomOptions,
    result: Result<JoinRoomResponse>
  ) {
    roomService.joinRoom(
      NEJoinRoomParams(
        params.roomUuid,
        params.userName,
        params.avatar,
        params.role,
        params.password,
        params.crossAppAuthorization?.let {
          // Cross-app credentials are built only when Dart supplied them; otherwise null is passed
          // to the SDK.
          NECrossAppAuthorization(it.appKey, it.user, it.token)
        },
        params.initialProperties ?: emptyMap(),
      ),
      NEJoinRoomOptions().apply {
        enableMyAudioDeviceOnJoinRtc = options.enableMyAudioDeviceOnJoinRtc
      },
      FlutterResultCallback<JoinRoomResponse, NERoomContext>(result, { code, msg, ctx ->
        if (code == 0 && null != ctx) {
          ctx.addRoomListener(
            RoomListenerPlatform(
              ctx.roomUuid,
              roomEventSink
            )
          )
          ctx.addRtcStatsListener(
            RoomRtcStatsListenerPlatform(
              ctx.roomUuid,
            roomRtcStatsSink)
          )
          ctx.seatController.addSeatListener(SeatListenerPlatform(seatEventSink))
        }
        // The snapshot is built whenever a context is present, even when the code is non-zero, and
        // is null otherwise. Local and remote members pass through mapToRoomMember. Cloud
        // recording is always reported as unsupported.
        JoinRoomResponse.Builder().setCode(code.toLong()).setMsg(msg).setSnapshot(
          if (null != ctx) RoomSnapshot.Builder()
            .setRoomUuid(ctx.roomUuid)
            .setRoomName(ctx.roomName)
            .setPassword(ctx.password)
            .setRtcStartTime(ctx.rtcStartTime)
            .setIsRoomLocked(ctx.isRoomLocked)
            .setProperties(ctx.roomProperties)
            .setLocalMember(mapToRoomMember(ctx.localMember))
            .setRemoteMembers(ctx.remoteMembers.map { mapToRoomMember(it) })
            .setIsChatroomSupported(ctx.chatController.isSupported)
            .setIsRtcSupported(ctx.rtcController.isSupported)
            .setIsWhiteboardSupported(ctx.whiteboardController.isSupported)
            .setIsLiveSupported(ctx.liveController.isSupported)
            .setIsSeatSupported(ctx.seatController.isSupported)
            .setIsCloudRecordSupported(false)
            .setSipCid(ctx.sipCid)
            .setRemainingSeconds(ctx.remainingSeconds)
            .build() else null
        ).build()
      }))
  }
}
