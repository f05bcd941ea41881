/*
 * Bridges live-streaming calls from Flutter to the room kit's live controller for one room. Each
 * call looks up the room context by uuid through a lazily fetched room service and converts the
 * Pigeon request into room kit types. It then forwards a callback that turns the kit's code,
 * message and live info back into Pigeon responses. When the room context or its live controller
 * is absent, the reply is sent at once with a fallback response and the kit is not called. The
 * handler is registered on the binary messenger on attach and cleared on detach.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.text.TextUtils

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomLiveConfig
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioCodecProfile
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioSampleRate
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamImageInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamMode
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.api.mapToLiveLayout
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomLiveControllerPlatform : Pigeon.RoomLiveControllerApi, IPlatform {
  /**
   * The service is fetched on first use, not at construction, so NERoomKit.instance only has to be
   * ready by the time the first Flutter call arrives.
   */
  private val roomService: NERoomService by lazy {
    NERoomKit.instance.getService(NERoomService::class.java)
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Registering this instance routes RoomLiveControllerApi channel messages to the overrides
    // below.
    Pigeon.RoomLiveControllerApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Passing null unregisters the handler, so no further channel messages reach this instance
    // after detach.
    Pigeon.RoomLiveControllerApi.setUp(binding.binaryMessenger, null)
  }

  override fun startLive(
    roomUuid: String,
    request: Pigeon.RoomLiveRequest,
    result: Pigeon.Result<Pigeon.RoomLiveResponse>
  ) {
    // liveLayout arrives as a Long and is narrowed to Int before mapToLiveLayout maps it to the
    // kit's layout type.
    val liveRequest = with(request) {
      NERoomLiveRequest(
        title = title,
        liveLayout = mapToLiveLayout(liveLayout.toInt()),
        password = password,
        userUuidList = userUuidList,
        extensionConfig = extensionConfig
      )
    }
    // When no room context exists for roomUuid, or it has no live controller, the reply carries
    // roomContextNotFound's code and message.
    roomService.getRoomContext(roomUuid)?.liveController?.startLive(
      liveRequest,
      FlutterResultCallback(result) { code, msg, liveInfo ->
        roomLiveResponse(code, msg, liveInfo)
      }
    ) ?: result.success(roomLiveResponse(roomContextNotFound.code.toInt(), roomContextNotFound.msg, null))
  }

  override fun updateLive(
    roomUuid: String,
    request: Pigeon.RoomLiveRequest,
    result: Pigeon.Result<Pigeon.RoomLiveResponse>
  ) {
    val liveRequest = with(request) {
      NERoomLiveRequest(
        title = title,
        liveLayout = mapToLiveLayout(liveLayout.toInt()),
        password = password,
        userUuidList = userUuidList,
        extensionConfig = extensionConfig
      )
    }
    // Same conversion and fallback as startLive, but the controller's updateLive is called
    // instead.
    roomService.getRoomContext(roomUuid)?.liveController?.updateLive(
      liveRequest,
      FlutterResultCallback(result) { code, msg, liveInfo ->
        roomLiveResponse(code, msg, liveInfo)
      }
    ) ?: result.success(roomLiveResponse(roomContextNotFound.code.toInt(), roomContextNotFound.msg, null))
  }

  override fun stopLive(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.liveController?.stopLive(
      simpleCallback(result)
    ) ?: result.success(getRoomContextNotFound())
  }

  override fun getLiveInfo(
    roomUuid: String,
    result: Pigeon.Result<Pigeon.RoomLiveResponse>
  ) {
    // The live info is read synchronously. Code 0 with an empty message is returned when info
    // exists. Code -1 with a fixed message is returned when the room is missing, has no live
    // controller, or the controller returns no info.
    result.success(
      roomService.getRoomContext(roomUuid)?.liveController?.getLiveInfo()?.let {
        roomLiveResponse(0, "", it)
      } ?: Pigeon.RoomLiveResponse.Builder()
        .setCode(-1)
        .setMsg("暂不支持直播")
        .build()
    )
  }

  override fun addLiveStreamTask(
    roomUuid: String,
    taskInfo: Pigeon.RoomLiveStreamTaskInfo,
    result: Pigeon.Result<Pigeon.SimpleResponse>?
  ) {
    val info = pigeonTaskInfo2NERoomLiveStreamTaskInfo(taskInfo)
    // result is nullable here. When it is null, the kit receives a null callback and the fallback
    // branch sends nothing either.
    roomService.getRoomContext(roomUuid)?.liveController?.addLiveStreamTask(
      info,
      result?.let { simpleCallback(it) }
    ) ?: result?.success(roomContextNotFound)
  }

  override fun removeLiveStreamTask(
    roomUuid: String,
    taskID: String,
    result: Pigeon.Result<Pigeon.SimpleResponse>?
  ) {
    roomService.getRoomContext(roomUuid)?.liveController?.removeLiveStreamTask(
      taskID,
      result?.let { simpleCallback(it) }
    ) ?: result?.success(roomContextNotFound)
  }

  override fun updateLiveStreamTask(
    roomUuid: String,
    taskInfo: Pigeon.RoomLiveStreamTaskInfo,
    result: Pigeon.Result<Pigeon.SimpleResponse>?
  ) {
    val info = pigeonTaskInfo2NERoomLiveStreamTaskInfo(taskInfo)
    roomService.getRoomContext(roomUuid)?.liveController?.updateLiveStreamTask(
      info,
      result?.let { simpleCallback(it) }
    ) ?: result?.success(roomContextNotFound)
  }

  /**
   * Builds a kit task from the Pigeon one. Config and layout are filled only when present. Mode,
   * extra info, record flag, task id and stream URL are always copied.
   */
  private fun pigeonTaskInfo2NERoomLiveStreamTaskInfo(info: Pigeon.RoomLiveStreamTaskInfo): NERoomLiveStreamTaskInfo {
    val taskInfo = NERoomLiveStreamTaskInfo()
    if (info.config != null) {
      val liveConfig = NERoomLiveConfig()
      // audioCodecProfile 1 selects HE-AAC. Any other value, including 0, falls back to LC-AAC.
      liveConfig.audioCodecProfile = when (info.config!!.audioCodecProfile) {
        1L -> NERoomLiveStreamAudioCodecProfile.ProfileHEAAC
        else -> NERoomLiveStreamAudioCodecProfile.ProfileLCAAC
      }
      // The sample rate is chosen from the channel count, not from a rate field. For example,
      // channels 2 gives 44100 and channels 0 gives 32000.
      liveConfig.sampleRate = when (info.config!!.channels) {
        1L, 2L -> NERoomLiveStreamAudioSampleRate.Rate44100
        else -> NERoomLiveStreamAudioSampleRate.Rate32000
      }
      // Long values are narrowed with toInt, so a number outside Int range wraps instead of
      // failing.
      liveConfig.audioBitrate = info.config!!.audioBitrate.toInt()
      liveConfig.channels = info.config!!.channels.toInt()
      liveConfig.singleVideoPassThrough = info.config!!.singleVideoPassthrough
      taskInfo.config = liveConfig
    }

    if (info.layout != null) {
      val streamLayout = NERoomLiveStreamLayout()
      if (info.layout!!.bgImage != null) {
        // A background image is attached only when its url is non-empty. A bgImage with an empty
        // or null url leaves the layout without one.
        if (!TextUtils.isEmpty(info.layout!!.bgImage!!.url)) {
          val img = NERoomLiveStreamImageInfo()
          img.height = info.layout!!.bgImage!!.height.toInt()
          img.width = info.layout!!.bgImage!!.width.toInt()
          img.url = info.layout!!.bgImage!!.url
          img.x = info.layout!!.bgImage!!.x.toInt()
          img.y = info.layout!!.bgImage!!.y.toInt()
          streamLayout.backgroundImg = img
        }
      }
      if (info.layout!!.users != null) {
        val users = mutableListOf<NERoomLiveStreamUserTranscoding>()
        info.layout!!.users?.forEach {
          val user = NERoomLiveStreamUserTranscoding()
          // adaption 1 selects crop-fill scaling. Every other value selects fit.
          user.adaption = when (it.adaption) {
            1L -> NERoomLiveStreamVideoScaleMode.ScaleCropFill
            else -> NERoomLiveStreamVideoScaleMode.ScaleFit
          }
          user.audioPush = it.audioPush
          user.height = it.height.toInt()
          user.width = it.width.toInt()
          user.uuid = it.userUuid
          user.videoPush = it.videoPush
          user.x = it.x.toInt()
          user.y = it.y.toInt()
          user.zOrder = it.zOrder.toInt()
          users.add(user)
        }
        // The list is copied into an ArrayList for userTranscodingList. A non-null but empty users
        // list still yields an empty list rather than null.
        streamLayout.userTranscodingList = ArrayList(users)
      }
      // Background color and size are copied whenever a layout exists, even if no image or users
      // were set.
      streamLayout.backgroundColor = info.layout!!.backgroundColor.toInt()
      streamLayout.height = info.layout!!.height.toInt()
      streamLayout.width = info.layout!!.width.toInt()
      taskInfo.layout = streamLayout
    }

    // lsMode 1 makes the task audio-only. Any other value makes it video.
    taskInfo.mode = when (info.lsMode) {
      1L -> NERoomLiveStreamMode.ModeAudio
      else -> NERoomLiveStreamMode.ModeVideo
    }
    taskInfo.extraInfo = info.extraInfo
    taskInfo.serverRecordEnabled = info.serverRecordEnabled
    taskInfo.taskId = info.taskID
    taskInfo.streamUrl = info.streamURL
    return taskInfo
  }

  /**
   * Shared by the live-start, live-update and live-info replies. A null liveInfo gives a response
   * without live info. The liveLayout and state enums are sent as their numeric value widened to
   * Long.
   */
  private fun roomLiveResponse(
    code: Int,
    msg: String?,
    liveInfo: NERoomLiveInfo?
  ): Pigeon.RoomLiveResponse {
    return Pigeon.RoomLiveResponse.Builder()
      .setCode(code.toLong())
      .setMsg(msg)
      .setLiveInfo(
        liveInfo?.let {
          with(it) {
            Pigeon.RoomLiveInfo.Builder()
              .setChatRoomId(chatRoomId)
              .setRtmpPullUrl(pullRtmpUrl)
              .setHlsPullUrl(pullHlsUrl)
              .setHttpPullUrl(pullHttpUrl)
              .setLiveLayout(liveLayout.value.toLong())
              .setPassword(password)
              .setUserUuidList(userUuidList)
              .setExtensionConfig(extensionConfig)
              .setPushUrl(pushUrl)
              .setTaskId(taskId)
              .setState(state.value.toLong())
              .setTitle(title)
              .build()
          }
        }
      )
      .build()
  }
}
