/*
 * Drives the RTC engine for one room: when the join result carries a channel id, uid and key, it
 * initializes the engine, turns engine callbacks into member presence flags and room listener
 * notifications, and exposes mute, screen share, relay, effect, mixing and subscription calls.
 * Local mute and unmute change the member's stream on the room server and the local engine, and
 * tag each request with a per-kind atomic sequence number. Each mute cancels the pending sync job
 * for its kind before it starts a new one. Audio is published while either the microphone flag or
 * the audio-share flag asks for it. User uuids are mapped to numeric RTC uids through roomData,
 * and a missing or non-numeric uid gives -1. destroy removes the engine listener, turns off the
 * devices this controller enabled, releases the engine and cancels the sync jobs.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.notifyListeners
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoleScreenParams
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.RoomContextImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.PermissionStreams
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioType

/**
 * Constructing this with a supported join result initializes the engine at once in init.
 * onSyncStateError runs when a background mute sync request fails, and onRtcDisconnect receives
 * the engine's disconnect reason after the local member is marked as out of the channel.
 */
internal class RtcControllerImpl(
  private val options: NEJoinRoomOptions,
  private val serverConfig: NERtcServerConfig?,
  private val templateResult: RoomTemplateResult,
  private val joinResult: JoinRoomResult,
  internal val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  internal val retrofitRoomService: RoomRepository,
  internal val retrofitRtcService: RtcRepository,
  internal val onSyncStateError: () -> Unit,
  private val onRtcDisconnect: (reason: Int) -> Unit
) : PreviewControllerImpl(roomData.roomUuid), NERoomRtcController, IDestroyable {
  companion object {
    const val TAG = "RtcControllerImpl"
    private const val STREAM_ACTION_TIMEOUT = 60_000L
    private const val STREAM_ACTION_DELAY = 15_000L
    private const val STREAM_ACTION_RETRY = 3
  }

  /**
   * The channel id, uid and key come from the join result. isSupported needs all three to be
   * non-null and non-empty, and init dereferences rtcKey with !! only after that check.
   */
  private val rtcCid = joinResult.room.rtcCid
  internal val rtcUid = joinResult.member.rtcUid
  private val rtcKey: String? = joinResult.member.rtcKey
  internal val roomUuid = joinResult.room.roomUuid
  internal val userUuid = joinResult.member.userUuid
  /**
   * Holds the local member object read at construction; checkInRtcChannelOrThrow and
   * startScreenShare read presence through it, while other methods read roomData.localMember each
   * time.
   */
  private val myself = roomData.localMember
  /**
   * True only after enableLocalAudio(true) returned 0 from the engine. enableLocalAudio skips the
   * engine call while it is set, loopback recording refuses to start without it, and destroy turns
   * the device off only when it is set.
   */
  internal var audioEnabled = false
  /**
   * Holds the same success record as audioEnabled, for the camera; destroy turns the camera off
   * only when it is set.
   */
  private var videoEnabled = false
  /**
   * Incremented before each local audio mute or unmute request and sent with it; it starts at 0,
   * so the first request carries 1 and the next carries 2.
   */
  private val audioActionSequence = AtomicInteger(0)
  /**
   * Pending server delete for a local audio mute. Each muteMyAudio cancels it and replaces it,
   * UnmuteMyAudioAction and destroy cancel it, and waitUntilAudioAndVideoSyncJobsFinished joins
   * it.
   */
  private var syncAudioMuteStateJob: Job? = null
  private val videoActionSequence = AtomicInteger(0)
  private var syncVideoMuteStateJob: Job? = null
  /**
   * The engine wrapper is looked up by room uuid on first access; roomUuid is declared above, so
   * the first access in init already has it.
   */
  internal val rtcRepository: RTCRepository by lazy { RTCRepository.getInstance(roomUuid) }
  /**
   * Makes concurrent joinRtcChannel calls run their request and result handlers one at a time.
   */
  private val joinRtcChannelMutex = Mutex()
  /**
   * Waits for the engine's onJoinChannel, which answers it once and then clears it; destroy also
   * clears it.
   */
  internal var joinRtcChannelCallback: NECallback<Unit>? = null
  /**
   * Kept so that destroy removes the same listener that init registered; it stays null when RTC is
   * unsupported.
   */
  private var rtcCallback: NERtcCallbackEx? = null
  /**
   * Set by mute, unmute and syncLocalAudioMuteState. Its observer logs the transition and
   * recomputes audio publishing from both flags.
   */
  internal var enableAudioPubForMicrophone: Boolean by
    ObservableState(false) { oldValue, newValue ->
      RoomLog.i(TAG, "enable audio pub for microphone: $oldValue -> $newValue")
      updateAudioMediaPubState()
    }
  /**
   * Set only by enableLoopbackRecording after the engine returns 0. Its observer recomputes
   * publishing, so audio share can keep audio published while the microphone flag is false.
   */
  private var enableAudioPubForAudioShare: Boolean by
    ObservableState(false) { oldValue, newValue ->
      RoomLog.i(TAG, "enable audio pub for audio share: $oldValue -> $newValue")
      updateAudioMediaPubState()
    }

  /**
   * Runs only for the local member in a supported room. For each stream kind whose permission list
   * is non-empty and does not grant the new role, the active stream is turned off: audio is muted,
   * video is muted, or screen share is stopped. Then the role's engine settings are applied.
   * Example: audio roles [host], new role member, audio on, so muteMyAudio runs. An empty audio
   * list skips the check, and audio stays on.
   */
  fun onMemberRoleChanged(member: NERoomMember) {
    if (member.uuid == roomData.localMember.uuid && isSupported) {
      val roleName = member.role.name
      RoomLog.i(TAG, "handleStreamsPermission roleName:" + roleName)
      val streams = templateResult.permissions.member.streams
      if (needCheckAudioPermission(streams) && !hasAudioPermission(streams, roleName)) {
        if (member.isAudioOn) {
          muteMyAudio { code, message, _ ->
            RoomLog.i(
              TAG,
              "handleStreamsPermission " + "muteMyAudio code:" + code + ",message:" + message
            )
          }
        }
      }
      if (needCheckVideoPermission(streams) && !hasVideoPermission(streams, roleName)) {
        if (member.isVideoOn) {
          muteMyVideo { code, message, _ ->
            RoomLog.i(
              TAG,
              "handleStreamsPermission " + "muteMyVideo code:" + code + ",message:" + message
            )
          }
        }
      }
      if (needCheckSubVideoPermission(streams) && !hasSubVideoPermission(streams, roleName)) {
        if (member.isSharingScreen) {
          stopScreenShare { code, message, _ ->
            RoomLog.i(
              TAG,
              "handleStreamsPermission " + "stopScreenShare code:" + code + ",message:" + message
            )
          }
        }
      }
      initLocalRtcConfigByMyRole()
    }
  }

  /**
   * A null or empty role list means the stream kind is not restricted, so no permission check runs
   * for it. Audio reads roles without a null-safe call, while video and subVideo allow a missing
   * entry.
   */
  private fun needCheckAudioPermission(streams: PermissionStreams): Boolean {
    return !streams.audio.roles.isNullOrEmpty()
  }

  private fun hasAudioPermission(streams: PermissionStreams, roleName: String): Boolean {
    return hasPermission(streams.audio.roles, roleName)
  }

  private fun needCheckVideoPermission(streams: PermissionStreams): Boolean {
    return !streams.video?.roles.isNullOrEmpty()
  }

  private fun hasVideoPermission(streams: PermissionStreams, roleName: String): Boolean {
    return hasPermission(streams.video?.roles, roleName)
  }

  private fun needCheckSubVideoPermission(streams: PermissionStreams): Boolean {
    return !streams.subVideo?.roles.isNullOrEmpty()
  }

  private fun hasSubVideoPermission(streams: PermissionStreams, roleName: String): Boolean {
    return hasPermission(streams.subVideo?.roles, roleName)
  }

  /**
   * A role matches either its plain name or its name with a .self suffix; for example, the list
   * [host, member.self] grants the role member. A null or empty list grants nothing, but callers
   * reach this only after the need-check has ruled that out.
   */
  private fun hasPermission(permissions: List<String>?, roleName: String): Boolean {
    return if (permissions.isNullOrEmpty()) {
      false
    } else {
      permissions.any { permission ->
        permission == roleName || permission == "$roleName.self"
      }
    }
  }

  /**
   * Both parameter calls go straight to the engine wrapper; nothing here checks the key or the
   * value.
   */
  override fun setParameters(parameter: String, value: Any) {
    rtcRepository.setParameters(parameter, value)
  }

  override fun getParameter(parameterKey: String, extraInfo: String): String {
    return rtcRepository.getParameter(parameterKey, extraInfo)
  }

  /**
   * Engine setup runs only when isSupported; otherwise an error is logged and init never touches
   * rtcRepository. The order is fixed: the option and the callback object are built first, then
   * the engine is initialized, then the listener is added, and then the role's config is applied.
   */
  init {
    if (!isSupported) {
      RoomLog.e(TAG, "rtc is unsupported in current room")
    } else {
      alreadyInitRTC = true
      val option =
        NERtcOption().apply {
          logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
          logLevel = RtcUtils.logLevel
          serverAddresses = normalizeToServerAddresses(serverConfig)
        }
      rtcCallback =
        object : NERtcCallbackWrapper() {
          // A result of 0 means joined. It sets the local client-side presence flag and answers
          // the waiting join callback with 0 or the engine's nonzero code. The callback is then
          // cleared, even when none was waiting, so it fires at most once.
          override fun onJoinChannel(
            result: Int,
            channelId: Long,
            elapsed: Long,
            joinedUid: Long
          ) {
            RoomLog.i(
              TAG,
              "onJoinChannel: result=$result, channelId=$channelId:$rtcCid, elapsed=$elapsed"
            )
            val inRtcChannel = result == 0
            roomData.localMember.isInRtcChannelOnClientSide = inRtcChannel
            val callback = joinRtcChannelCallback
            if (callback != null) {
              callback.onResult(if (inRtcChannel) 0 else result)
            }
            joinRtcChannelCallback = null
            if (inRtcChannel) {
              // This path switches publishing off directly in the repository before it enables the
              // microphone device, so the device runs without sending audio. Neither publishing
              // flag is changed, so the next flag assignment recomputes and overrides this.
              if (options.enableMyAudioDeviceOnJoinRtc) {
                RoomLog.i(TAG, "enableMyAudioDeviceOnJoinRtc")
                rtcRepository.enableAudioMediaPub(false)
                enableLocalAudio()
              }
            }
          }

          // Client-side presence follows the rejoin result: it is true only for 0.
          override fun onReJoinChannel(result: Int, uid: Long) {
            RoomLog.i(TAG, "onReJoinChannel: result=$result, channelId=$uid")
            roomData.localMember.isInRtcChannelOnClientSide = result == 0
          }

          override fun onLeaveChannel(result: Int) {
            RoomLog.i(TAG, "onLeaveChannel: result=$result")
            roomData.localMember.isInRtcChannelOnClientSide = false
          }

          // The presence flag is cleared before the owner's disconnect hook runs, so the hook
          // already sees the member as out of the channel.
          override fun onDisconnect(reason: Int) {
            RoomLog.i(TAG, "onDisconnect: reason=$reason")
            roomData.localMember.isInRtcChannelOnClientSide = false
            this@RtcControllerImpl.onRtcDisconnect(reason)
          }

          // A uid that matches no member yet is recorded in pendingJoinedRtcIds as its decimal
          // string; onUserLeave removes it again.
          override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
            RoomLog.i(TAG, "onUserJoined: uid=$uid, info=$info")
            roomData.getMember(uid)?.apply {
              isInRtcChannelOnClientSide = true
            }
              ?: run {
                roomData.pendingJoinedRtcIds.add(uid.toString())
              }
          }

          // The uid is removed from the pending set whether or not a matching member was found.
          override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
            RoomLog.i(TAG, "onUserLeave: uid=$uid, reason=$reason")
            roomData.getMember(uid)?.apply {
              isInRtcChannelOnClientSide = false
            }
            roomData.pendingJoinedRtcIds.remove(uid.toString())
          }

          override fun onAudioMixingStateChanged(reason: Int) {
            RoomLog.i(TAG, "onAudioMixingStateChanged: reason=$reason")
            roomListenerRegistry.notifyListeners(AudioMixingStateNotifier(reason))
          }

          override fun onAudioEffectFinished(effectId: Int) {
            RoomLog.i(TAG, "onAudioEffectFinished: effectId=$effectId")
            roomListenerRegistry.notifyListeners(RoomAudioEffectFinishedNotifier(effectId))
          }

          override fun onAudioEffectTimestampUpdate(effectId: Long, timeStampMS: Long) {
            roomListenerRegistry.notifyListeners(AudioEffectTimestampNotifier(effectId, timeStampMS))
          }

          // Engine device codes 0, 1 and 3 map to speakerphone, wired headset and Bluetooth
          // headset; every other code, including 2, is reported as earpiece.
          override fun onAudioDeviceChanged(selectedDevice: Int) {
            val device = when (selectedDevice) {
              0 -> NEAudioOutputDevice.SPEAKER_PHONE
              1 -> NEAudioOutputDevice.WIRED_HEADSET
              3 -> NEAudioOutputDevice.BLUETOOTH_HEADSET
              else -> NEAudioOutputDevice.EARPIECE
            }
            roomListenerRegistry.notifyListeners(AudioOutputDeviceChangedNotifier(device))
          }

          // Entries whose uid matches no room member are dropped. A null array sends no
          // notification, while an array with no known members still notifies with an empty list
          // and the total volume.
          override fun onRemoteAudioVolumeIndication(
            array: Array<out NERtcAudioVolumeInfo>?,
            totalVolume: Int
          ) {
            array?.apply {
              val volumeInfos =
                array.mapNotNull { volumeInfo: NERtcAudioVolumeInfo ->
                  roomData.getMember(volumeInfo.uid)?.let { member: RoomMemberImpl ->
                    NEMemberVolumeInfo(member.uuid, volumeInfo.volume)
                  }
                }
              roomListenerRegistry.notifyListeners(
                RemoteAudioVolumeNotifier(volumeInfos, totalVolume)
              )
            }
          }

          override fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
            roomListenerRegistry.notifyListeners(LocalAudioVolumeNotifier(volume, vad))
          }

          // A null SEI message is not forwarded to listeners.
          override fun onRecvSEIMsg(uid: Long, seiMsg: String?) {
            seiMsg?.apply {
              roomListenerRegistry.notifyListeners(RoomRecvSeiMsgNotifier(
                this@RtcControllerImpl, uid, seiMsg))
            }
          }

          override fun onError(code: Int) {
            RoomLog.e(TAG, "onError: code=$code")
            roomListenerRegistry.notifyListeners(RtcChannelErrorNotifier(code))
          }

          override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
            roomListenerRegistry.notifyListeners(VirtualBackgroundSourceNotifier(enabled, reason))
          }
        }
      // rtcKey is non-null and non-empty here because isSupported checked it, so the !! cannot
      // fail on this path.
      rtcRepository.apply {
        initialize(ContextRegistry.context, roomUuid, rtcKey!!, option)
        addListener(rtcCallback!!)
        initLocalRtcConfigByMyRole()
      }
    }
  }

  /**
   * Builds a relay configuration with one destination keyed by channelName, whose info carries the
   * token, the same channel name and the uid. Both the configuration and the info are inner
   * classes, so each one needs its own outer NERtcMediaRelayParam instance.
   */
  internal fun ChannelMediaRelayConfiguration(
    token: String,
    channelName: String,
    uid: Long
  ): NERtcMediaRelayParam.ChannelMediaRelayConfiguration {
    val configuration = NERtcMediaRelayParam().ChannelMediaRelayConfiguration()
    configuration.setDestChannelInfo(
      channelName,
      NERtcMediaRelayParam().ChannelMediaRelayInfo(token, channelName, uid)
    )
    return configuration
  }

  /**
   * Applies the local member's current role. It sets the audio profile and scenario if the role
   * has audio params, a video size and frame rate if it has video params, and the engine client
   * role if rtcRole is set. Any part that is missing makes no engine call.
   */
  private fun initLocalRtcConfigByMyRole() {
    val myRole = roomData.localMember.role
    myRole.params?.apply {
      audio?.apply {
        RoomLog.i(TAG, "use audio params: $this")
        rtcRepository.setLocalAudioProfile(
          RtcUtils.getRtcAudioProfile(profile),
          RtcUtils.getRtcAudioScenario(scenario)
        )
      }
      video?.let { videoParams ->
        RoomLog.i(TAG, "use video params: $videoParams")
        val rtcVideoConfig =
          NERtcVideoConfig().apply {
            // A negative width or height is clamped to 0; for example, width -1 becomes 0 while
            // height 720 stays 720.
            width = max(videoParams.width, 0)
            height = max(videoParams.height, 0)
            frameRate = RtcUtils.getRtcVideoFrameRate(videoParams.fps)
          }
        rtcRepository.setLocalVideoConfig(rtcVideoConfig)
      }
    }
    myRole.rtcRole?.let { role -> rtcRepository.setClientRole(RtcUtils.getRtcRole(role)) }
  }

  /**
   * Reads the client-side presence flag that the engine join, rejoin, leave and disconnect
   * callbacks maintain, not the server's membership state.
   */
  private fun checkInRtcChannelOrThrow() {
    if (!myself.isInRtcChannelOnClientSide) {
      throw IllegalStateException("Not in rtc channel")
    }
  }

  private fun getNextAudioActionSequence(): Int {
    return audioActionSequence.incrementAndGet()
  }

  /**
   * Runs the server request in a coroutine and logs its result under the given kind label. A
   * failed result calls onSyncStateError. The returned Job is stored by the caller so that it can
   * be cancelled by a later mute or awaited.
   */
  private fun launchSyncMuteStateJob(
    kind: String,
    block: suspend CoroutineScope.() -> NEResult<Unit>
  ): Job =
    launch {
      val result = block()
      RoomLog.i(TAG, "sync $kind mute state: ${result.toShortString()}")
      result.onFailure { _, _ -> onSyncStateError() }
    }

  /**
   * Does nothing when no job is pending; the field is nulled so that a later join or cancel skips
   * it.
   */
  internal fun cancelSyncAudioMuteStateJob() {
    syncAudioMuteStateJob?.cancel()
    syncAudioMuteStateJob = null
  }

  internal fun cancelSyncVideoMuteStateJob() {
    syncVideoMuteStateJob?.cancel()
    syncVideoMuteStateJob = null
  }

  /**
   * Waits for the audio job first and then the video job; a null job is skipped.
   */
  suspend fun waitUntilAudioAndVideoSyncJobsFinished() {
    syncAudioMuteStateJob?.join()
    syncVideoMuteStateJob?.join()
  }

  /**
   * Runs from both flag observers, so any assignment to either flag pushes the combined value to
   * the engine.
   */
  private fun updateAudioMediaPubState() {
    // Audio stays published while either the microphone or the audio share needs it
    val enable = enableAudioPubForMicrophone || enableAudioPubForAudioShare
    RoomLog.i(TAG, "updateAudioMediaPubState: $enable")
    rtcRepository.enableAudioMediaPub(enable)
  }

  /**
   * Aligns the engine with the member's audio flag. When audio is on, the device is enabled and
   * microphone publishing is set on. When audio is off, only publishing is turned off and the
   * device is left as it is.
   */
  internal fun syncLocalAudioMuteState() {
    RoomLog.i(TAG, "syncLocalAudioMuteState")
    val enable =
      if (!roomData.localMember.isAudioOn) {
        false
      } else {
        enableLocalAudio()
        true
      }
    enableAudioPubForMicrophone = enable
  }

  /**
   * Unlike audio, a member whose video is off also has the camera device disabled.
   */
  internal fun syncLocalVideoMuteState() {
    RoomLog.i(TAG, "syncLocalVideoMuteState")
    if (!roomData.localMember.isVideoOn) {
      disableLocalVideo()
    } else {
      enableLocalVideo()
    }
  }

  /**
   * This only stops capture when the member is not sharing; nothing is started when the member is
   * sharing.
   */
  internal fun syncLocalScreenShareState() {
    if (!roomData.localMember.isSharingScreen) {
      rtcRepository.stopScreenCapture()
    }
  }

  /**
   * Requires the channel id, uid and key all to be non-null and non-empty; init,
   * onMemberRoleChanged, isSpeakerphoneOn and enableAudioAINS depend on it.
   */
  override val isSupported: Boolean
    get() = !rtcCid.isNullOrEmpty() && !rtcUid.isNullOrEmpty() && !rtcKey.isNullOrEmpty()

  override fun sendSEIMsg(seiMsg: String) {
    rtcRepository.sendSEIMsg(seiMsg)
  }

  override fun getNtpTimeOffset(): Long {
    return rtcRepository.getNtpTimeOffset()
  }

  /**
   * Returns -1 at once when the member's isInRtcChannel flag is already set, which is a different
   * flag from the client-side one set by onJoinChannel. Otherwise the request and its handlers run
   * under the join mutex.
   */
  override fun joinRtcChannel(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "joinRtcChannel")
    if (roomData.localMember.isInRtcChannel) {
      val errorMsg = "Failed to joinRtcChannel because you are already in Rtc Channel"
      RoomLog.e(TAG, errorMsg)
      callback?.onResult(-1, errorMsg)
      return
    }
    launch {
      joinRtcChannelMutex.withLock {
        executeCatching {
          JoinRtcChannelRequest(this@RtcControllerImpl)()
        }.onSuccessWithData(JoinRtcChannelSuccessHandler(this@RtcControllerImpl, callback))
          .onFailure(JoinRtcChannelFailureHandler(callback))
      }
    }
  }

  /*
   * leave rtc on client
   */
  fun leaveLocalRtcChannel(): Int {
    // The audio, video and screen-share member flags are cleared before the engine leaves,
    // whatever the leave result is; the engine's leave code is returned.
    roomData.localMember.isAudioOn = false
    roomData.localMember.isVideoOn = false
    roomData.localMember.isSharingScreen = false
    val leaveChannelResult = rtcRepository.leaveChannel()
    RoomLog.i(TAG, "leaveLocalRtcChannel: result=$leaveChannelResult")
    return leaveChannelResult
  }

  /**
   * The room server is asked first, and the client leaves locally only on success. A server
   * failure is logged, and the client stays in the channel.
   */
  override fun leaveRtcChannel(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "leaveRtcChannel")
    launch(callback) {
      retrofitRtcService.leaveRtcChannel(roomUuid)
        .onSuccess {
          leaveLocalRtcChannel()
        }.onFailure { code, msg ->
          RoomLog.e(TAG, "leaveRtcChannel: code=$code, msg=$msg")
        }
    }
  }

  /**
   * The one-argument mute turns microphone publishing off.
   */
  override fun muteMyAudio(callback: NECallback<Unit>?) {
    muteMyAudioInner(false, callback)
  }

  override fun muteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    muteMyAudioInner(enableMediaPub, callback)
  }

  /**
   * An optimistic mute. The member flag and microphone publishing change at once, and the callback
   * gets 0 without waiting for the server. The server delete then runs in a sync job whose failure
   * calls onSyncStateError. The previous audio job is cancelled first and a new sequence is taken,
   * so two quick mutes send n+1 and cancel the job carrying n. The microphone device stays
   * enabled, and publishing follows enableMediaPub.
   */
  private fun muteMyAudioInner(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMyAudio: enableMediaPub=$enableMediaPub")
    launch {
      // When the member is not in the channel this throws before any state changes, and the
      // callback is never invoked from this path.
      checkInRtcChannelOrThrow()
      roomData.localMember.isAudioOn = false
      enableAudioPubForMicrophone = enableMediaPub
      cancelSyncAudioMuteStateJob()
      val nextActionSequence = getNextAudioActionSequence()
      syncAudioMuteStateJob = launchSyncMuteStateJob("audio") {
        retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "audio", nextActionSequence)
      }
      post {
        callback?.onResult(0)
      }
    }
  }

  /**
   * The one-argument unmute turns microphone publishing on.
   */
  override fun unmuteMyAudio(callback: NECallback<Unit>?) {
    unmuteMyAudioInner(true, callback)
  }

  override fun unmuteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    unmuteMyAudioInner(enableMediaPub, callback)
  }

  /**
   * A pessimistic unmute. The server update must succeed before the device is enabled, the member
   * flag is set and microphone publishing is applied. On failure nothing local changes. The
   * sequence number is drawn from the same counter that mute uses.
   */
  private fun unmuteMyAudioInner(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMyAudio: enableMediaPub=$enableMediaPub")
    launch(callback) {
      checkInRtcChannelOrThrow()
      val result =
        retrofitRoomService.updateMemberStream(
          roomUuid,
          userUuid,
          "audio",
          mapOf("value" to 1),
          getNextAudioActionSequence()
        )
      RoomLog.i(TAG, "unmuteMyAudio: ${result.toShortString()}")
      result.onSuccess {
        enableLocalAudio()
        roomData.localMember.isAudioOn = true
        enableAudioPubForMicrophone = enableMediaPub
      }
    }
  }

  private fun getNextVideoActionSequence(): Int {
    return videoActionSequence.incrementAndGet()
  }

  /**
   * An optimistic mute like muteMyAudioInner, except that the camera device is also disabled
   * before the server delete is sent.
   */
  override fun muteMyVideo(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMyVideo")
    launch {
      checkInRtcChannelOrThrow()
      disableLocalVideo()
      roomData.localMember.isVideoOn = false
      cancelSyncVideoMuteStateJob()
      val nextActionSequence = getNextVideoActionSequence()
      syncVideoMuteStateJob = launchSyncMuteStateJob("video") {
        retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "video", nextActionSequence)
      }
      post {
        callback?.onResult(0)
      }
    }
  }

  /**
   * The camera is enabled and the member flag set only after the server accepts the update with
   * the next video sequence.
   */
  override fun unmuteMyVideo(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMyVideo")
    launch(callback) {
      checkInRtcChannelOrThrow()
      val result =
        retrofitRoomService.updateMemberStream(
          roomUuid,
          userUuid,
          "video",
          mapOf("value" to 1),
          getNextVideoActionSequence()
        )
      RoomLog.i(TAG, "unmuteMyVideo: ${result.toShortString()}")
      result.onSuccess {
        enableLocalVideo()
        roomData.localMember.isVideoOn = true
      }
    }
  }

  /**
   * Mutes and unmutes of other members send no sequence number and change no local engine state;
   * the block's last expression makes the server result its value.
   */
  override fun muteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMemberAudio: user=$userUuid")
    launch(callback) {
      val result =
        retrofitRoomService.deleteMemberStream(
          roomUuid,
          userUuid,
          "audio"
        )
      RoomLog.i(TAG, "muteMemberAudio: user=$userUuid, result=${result.toShortString()}")
      result
    }
  }

  override fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMemberAudio: user=$userUuid")
    launch(callback) {
      val result =
        retrofitRoomService.updateMemberStream(
          roomUuid,
          userUuid,
          "audio",
          mapOf("value" to 1)
        )
      RoomLog.i(TAG, "unmuteMemberAudio: user=$userUuid, result=${result.toShortString()}")
      result
    }
  }

  override fun muteMemberVideo(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMemberVideo: user=$userUuid")
    launch(callback) {
      val result =
        retrofitRoomService.deleteMemberStream(
          roomUuid,
          userUuid,
          "video"
        )
      RoomLog.i(TAG, "muteMemberVideo: user=$userUuid, result=${result.toShortString()}")
      result
    }
  }

  override fun unmuteMemberVideo(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMemberVideo: user=$userUuid")
    launch(callback) {
      val result =
        retrofitRoomService.updateMemberStream(
          roomUuid,
          userUuid,
          "video",
          mapOf("value" to 1)
        )
      RoomLog.i(TAG, "unmuteMemberVideo: user=$userUuid, result=${result.toShortString()}")
      result
    }
  }

  /**
   * Gives -1 without a server call when the local member is not sharing. Otherwise capture stops
   * and the flag clears only after the server deletes the sub-stream.
   */
  override fun stopScreenShare(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "stopLocalScreenShare")
    launch(callback) {
      if (!roomData.localMember.isSharingScreen) {
        NEResult(-1, null, "Local member is not sharing screen")
      } else {
        val result =
          retrofitRoomService.deleteMemberStream(
            roomUuid,
            userUuid,
            "subVideo"
          )
        RoomLog.i(TAG, "stopLocalScreenShare: ${result.toShortString()}")
        result.onSuccess {
          rtcRepository.stopScreenCapture()
          roomData.localMember.isSharingScreen = false
        }
      }
    }
  }

  /**
   * An unknown uuid and a member who is not sharing both get -1. Only the server stream is
   * deleted; no local capture or flag changes, even when the uuid is the local user's.
   */
  override fun stopMemberScreenShare(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "stopMemberScreenShare: userUuid=$userUuid")
    launch(callback) {
      if (roomData.uid2members[userUuid]?.isSharingScreen != true) {
        NEResult(-1, null, "User($userUuid) is not sharing screen")
      } else {
        val result =
          retrofitRoomService.deleteMemberStream(
            roomUuid,
            userUuid,
            "subVideo"
          )
        RoomLog.i(
          TAG,
          "stopMemberScreenShare: user=$userUuid, result=${result.toShortString()}"
        )
        result
      }
    }
  }

  /**
   * The engine passthroughs from here on return the engine's code through handleResult, which
   * leaves it unchanged.
   */
  override fun enableEarBack(volume: Int): Int {
    return rtcRepository.enableEarBack(true, volume).handleResult()
  }

  override fun disableEarBack(): Int {
    return rtcRepository.enableEarBack(false, 0).handleResult()
  }

  override fun getEffectDurationWithId(id: Int): Long {
    return rtcRepository.getEffectDurationWithId(id)
  }

  override fun getEffectCurrentPositionWithId(id: Int): Long {
    return rtcRepository.getEffectCurrentPositionWithId(id)
  }

  override fun setEffectPosition(effectId: Int, seekMs: Long): Int {
    return rtcRepository.setEffectPosition(effectId, seekMs).handleResult()
  }

  override fun setEffectPositionWithId(id: Int, seekMs: Long): Int {
    return rtcRepository.setEffectPositionWithId(id, seekMs).handleResult()
  }

  /**
   * Reports false without asking the engine when RTC is unsupported.
   */
  override fun isSpeakerphoneOn(): Boolean {
    return isSupported && rtcRepository.isSpeakerphoneOn()
  }

  override fun setSpeakerphoneOn(on: Boolean): Int {
    return rtcRepository.setSpeakerphoneOn(on).handleResult()
  }

  override fun setChannelProfile(channelProfile: Int): Int {
    return rtcRepository.setChannelProfile(channelProfile).handleResult()
  }

  override fun getEffectSendVolume(effectId: Int): Int {
    return rtcRepository.getEffectSendVolume(effectId)
  }

  override fun setEffectSendVolume(id: Int, volume: Int): Int {
    return rtcRepository.setEffectSendVolume(id, volume).handleResult()
  }

  override fun getEffectPlaybackVolume(effectId: Int): Int {
    return rtcRepository.getEffectPlaybackVolume(effectId)
  }

  override fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int {
    return rtcRepository.setEffectPlaybackVolume(effectId, volume).handleResult()
  }

  /**
   * Copies each option field. Every stream type other than the sub type maps to the engine's main
   * type, so the main type is the default.
   */
  override fun playEffect(effectId: Int, option: NERoomCreateAudioEffectOption): Int {
    val neOption = NERtcCreateAudioEffectOption().apply {
      path = option.path
      loopCount = option.loopCount
      sendEnabled = option.sendEnabled
      sendVolume = option.sendVolume
      playbackEnabled = option.playbackEnabled
      playbackVolume = option.playbackVolume
      startTimestamp = option.startTimestamp
      progressInterval = option.progressInterval
      sendWithAudioType = when (option.sendWithAudioType) {
        NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub -> {
          NERtcAudioStreamType.kNERtcAudioStreamTypeSub
        }

        else -> {
          NERtcAudioStreamType.kNERtcAudioStreamTypeMain
        }
      }
    }
    return rtcRepository.playEffect(effectId, neOption).handleResult()
  }

  override fun stopEffect(effectId: Int): Int {
    return rtcRepository.stopEffect(effectId).handleResult()
  }

  override fun stopAllEffects(): Int {
    return rtcRepository.stopAllEffects().handleResult()
  }

  override fun pauseEffect(effectId: Int): Int {
    return rtcRepository.pauseEffect(effectId).handleResult()
  }

  override fun resumeEffect(effectId: Int): Int {
    return rtcRepository.resumeEffect(effectId).handleResult()
  }

  override fun setEffectPitch(effectId: Int, pitch: Int): Int {
    return rtcRepository.setEffectPitch(effectId, pitch).handleResult()
  }

  override fun getEffectPitch(effectId: Int): Int {
    return rtcRepository.getEffectPitch(effectId)
  }

  override fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
    return rtcRepository.setLocalVoiceEqualization(bandFrequency, bandGain).handleResult()
  }

  override fun enableLocalSubStreamAudio(): Int {
    return rtcRepository.enableLocalSubStreamAudio(true).handleResult()
  }

  override fun disableLocalSubStreamAudio(): Int {
    return rtcRepository.enableLocalSubStreamAudio(false).handleResult()
  }

  /**
   * Mutes only the engine's outgoing stream; unlike muteMyAudio, no member flag, publishing flag
   * or server state changes.
   */
  override fun pauseLocalAudioRecording(): Int {
    RoomLog.i(TAG, "pauseLocalAudioRecording")
    return rtcRepository.muteLocalAudioStream(true).handleResult()
  }

  override fun resumeLocalAudioRecording(): Int {
    RoomLog.i(TAG, "resumeLocalAudioRecording")
    return rtcRepository.muteLocalAudioStream(false).handleResult()
  }

  override fun pauseLocalVideoCapture(): Int {
    RoomLog.i(TAG, "pauseLocalVideoCapture")
    return rtcRepository.muteLocalVideoStream(true).handleResult()
  }

  override fun resumeLocalVideoCapture(): Int {
    RoomLog.i(TAG, "resumeLocalVideoCapture")
    return rtcRepository.muteLocalVideoStream(false).handleResult()
  }

  override fun adjustPlaybackSignalVolume(volume: Int): Int {
    RoomLog.i(TAG, "adjustPlaybackSignalVolume: volume=$volume")
    return rtcRepository.adjustPlaybackSignalVolume(volume).handleResult()
  }

  override fun adjustRecordingSignalVolume(volume: Int): Int {
    return rtcRepository.adjustRecordingSignalVolume(volume).handleResult()
  }

  internal fun adjustLoopBackRecordingSignalVolume(volume: Int): Int {
    RoomLog.i(TAG, "adjustLoopBackRecordingSignalVolume: volume=$volume")
    return rtcRepository.adjustLoopBackRecordingSignalVolume(volume).handleResult()
  }

  /**
   * Returns -1 when the uuid is unknown, when the member has no RTC uid, or when the uid is not a
   * number. A numeric uid string such as "12345" becomes 12345L for the engine.
   */
  override fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int {
    RoomLog.i(TAG, "adjustUserPlaybackSignalVolume,uid:$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.adjustUserPlaybackSignalVolume(rtcUid, volume).handleResult()
    } ?: -1
  }

  override fun pauseAudioMixing(): Int {
    return rtcRepository.pauseAudioMixing().handleResult()
  }

  override fun resumeAudioMixing(): Int {
    return rtcRepository.resumeAudioMixing().handleResult()
  }

  /**
   * Copies each option field into the engine option; any stream type other than sub is sent as
   * main.
   */
  override fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int {
    val neOption = NERtcCreateAudioMixingOption().apply {
      path = option.path
      loopCount = option.loopCount
      sendEnabled = option.sendEnabled
      sendVolume = option.sendVolume
      playbackEnabled = option.playbackEnabled
      playbackVolume = option.playbackVolume
      startTimeStamp = option.startTimeStamp
      sendWithAudioType = when (option.sendWithAudioType) {
        NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub -> {
          NERtcAudioStreamType.kNERtcAudioStreamTypeSub
        }

        else -> {
          NERtcAudioStreamType.kNERtcAudioStreamTypeMain
        }
      }
    }
    return rtcRepository.startAudioMixing(neOption).handleResult()
  }

  override fun stopAudioMixing(): Int {
    return rtcRepository.stopAudioMixing().handleResult()
  }

  override fun setAudioMixingSendVolume(volume: Int): Int {
    return rtcRepository.setAudioMixingSendVolume(volume).handleResult()
  }

  override fun getAudioMixingPitch(): Int {
    return rtcRepository.getAudioMixingPitch()
  }

  override fun setAudioMixingPitch(pitch: Int): Int {
    return rtcRepository.setAudioMixingPitch(pitch).handleResult()
  }

  override fun setAudioMixingPlaybackVolume(playbackVolume: Int): Int {
    return rtcRepository.setAudioMixingPlaybackVolume(playbackVolume).handleResult()
  }

  override fun getAudioMixingCurrentPosition(): Long {
    return rtcRepository.getAudioMixingCurrentPosition()
  }

  override fun setAudioProfile(profile: Int, scenario: Int): Int {
    return rtcRepository.setLocalAudioProfile(profile, scenario).handleResult()
  }

  override fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int {
    return enableAudioVolumeIndication(enable, interval, false)
  }

  override fun enableAudioVolumeIndication(
    enable: Boolean,
    interval: Int,
    enableVad: Boolean
  ): Int {
    return rtcRepository.enableAudioVolumeIndication(enable, interval, enableVad).handleResult()
  }

  /**
   * Turning loopback on first needs the microphone device; if enabling it fails, -1 is returned
   * without asking the engine. Only a 0 result updates the audio-share flag, which keeps audio
   * published even when the microphone flag is false. Turning loopback off does not disable the
   * device.
   */
  override fun enableLoopbackRecording(
      enabled: Boolean,
      data: Intent?,
      callback: MediaProjection.Callback?
  ): Int {
    if (enabled) {
      enableLocalAudio()
      if (!audioEnabled) {
        RoomLog.i(TAG, "enable local audio failed for loopback recording")
        return -1
      }
    }
    val result = rtcRepository.enableLoopbackRecording(enabled, data, callback).handleResult()
    RoomLog.i(TAG, "enableLoopbackRecording: enable=$enabled, result=$result")
    if (result == 0) {
      enableAudioPubForAudioShare = enabled
    }
    return result
  }

  override fun setRecordDeviceMute(muted: Boolean): Int {
    return rtcRepository.setRecordDeviceMute(muted).handleResult()
  }

  /**
   * The engine's boolean result is mapped to 0 for true and -1 for false.
   */
  override fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int {
    return if (rtcRepository.pushExternalVideoFrame(frame)) {
      0
    } else {
      -1
    }
  }

  override fun setExternalVideoSource(enable: Boolean): Int {
    RoomLog.i(TAG, "setExternalVideoSource")
    return rtcRepository.setExternalVideoSource(enable).handleResult()
  }

  /**
   * A null observer is passed on as null; a non-null one is wrapped in an adapter together with
   * roomData.
   */
  override fun setAudioFrameObserver(audioFrameObserver: NERoomRtcAudioFrameObserver?): Int {
    return rtcRepository.setAudioFrameObserver(
      audioFrameObserver?.let { observer ->
        RtcAudioFrameObserverAdapter(observer, roomData)
      }
    ).handleResult()
  }

  /**
   * Copies the channel count, sample rate and op mode one to one into the engine format.
   */
  override fun setMixedAudioFrameParameters(parameters: NERoomRtcAudioFrameRequestFormat): Int {
    val neParameters = NERtcAudioFrameRequestFormat().apply {
      channels = parameters.channels
      sampleRate = parameters.sampleRate
      opMode = parameters.opMode
    }
    return rtcRepository.setMixedAudioFrameParameters(neParameters).handleResult()
  }

  override fun setRecordingAudioFrameParameters(parameters: NERoomRtcAudioFrameRequestFormat): Int {
    val neParameters = NERtcAudioFrameRequestFormat().apply {
      channels = parameters.channels
      sampleRate = parameters.sampleRate
      opMode = parameters.opMode
    }
    return rtcRepository.setRecordingAudioFrameParameters(neParameters).handleResult()
  }

  override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
    RoomLog.i(TAG, "setupLocalVideoRender: videoRender=$videoRender")
    return rtcRepository.setupLocalVideoCanvas(videoRender).handleResult()
  }

  /**
   * Null views are passed on as null, and an unmapped uuid gives -1 without an engine call.
   */
  override fun setupRemoteVideoCanvas(videoCanvas: NERoomVideoView?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteVideoCanvas，userUuid:$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.setupRemoteVideoCanvas(videoCanvas?.rtcVideoView, rtcUid).handleResult()
    } ?: -1
  }

  override fun setupRemoteVideoRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteVideoRender: videoRender=$videoRender, userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.setupRemoteVideoCanvas(videoRender, rtcUid).handleResult()
    } ?: -1
  }

  /**
   * The sub-stream canvas and render calls use the same uuid-to-RTC-uid lookup, and give -1 when
   * the lookup fails.
   */
  override fun setupRemoteVideoSubStreamCanvas(videoCanvas: NERoomVideoView?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteSubStreamVideoCanvas,uid:$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.setupRemoteSubStreamVideoCanvas(videoCanvas?.rtcVideoView, rtcUid)
        .handleResult()
    } ?: -1
  }

  override fun setupRemoteVideoSubStreamRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.i(
      TAG,
      "setupRemoteSubStreamVideoRender: videoRender=$videoRender, userUuid=$userUuid"
    )
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.setupRemoteSubStreamVideoCanvas(videoRender, rtcUid).handleResult()
    } ?: -1
  }

  /**
   * Ignores the engine result: it returns 0 whenever RTC is supported, and -1 without an engine
   * call otherwise.
   */
  override fun enableAudioAINS(enable: Boolean): Int {
    RoomLog.i(TAG, "enableAudioAINS: $enable")
    return if (isSupported) {
      rtcRepository.enableAudioAINS(enable)
      0
    } else {
      -1
    }
  }

  override fun setLocalVoicePitch(pitch: Double): Int {
    return rtcRepository.setLocalVoicePitch(pitch).handleResult()
  }

  /**
   * Copies the six reverb fields one to one into the engine parameter.
   */
  override fun setLocalVoiceReverbParam(params: NERoomReverbParam): Int {
    val reverbParam = NERtcReverbParam().apply {
      wetGain = params.wetGain
      dryGain = params.dryGain
      damping = params.damping
      decayTime = params.decayTime
      preDelay = params.preDelay
      roomSize = params.roomSize
    }
    return rtcRepository.setLocalVoiceReverbParam(reverbParam).handleResult()
  }

  /**
   * Unknown uuids and non-numeric RTC uids are dropped without notice, so a list where every uuid
   * is unknown sends an empty array.
   */
  override fun setAudioSubscribeOnlyBy(uidList: List<String>) {
    val rtcUidList = uidList.mapNotNull { uid ->
      roomData.uid2members[uid]?.rtcUid?.toLongOrNull()
    }
    rtcRepository.setAudioSubscribeOnlyBy(rtcUidList.toTypedArray().toLongArray())
  }

  /**
   * Reports -1 without a server call when the member is not in the channel on the client side.
   * Otherwise the role's screen params, if any, set the profile and frame rate. The server then
   * adds the sub-stream, and only after that does capture start. The callback receives the
   * capture's result code, or the server's code and message on failure.
   */
  override fun startScreenShare(
      screenShareResultData: Intent,
      mediaProjectionCallback: MediaProjection.Callback,
      callback: NECallback<Unit>?
  ) {
    RoomLog.d(TAG, "startLocalScreenShare")
    launch {
      if (!myself.isInRtcChannelOnClientSide) {
        callback?.onResult(-1, "Not in rtc channel")
      } else {
        val rtcScreenConfig = NERtcScreenConfig()
        val myRole = roomData.localMember.role
        myRole.params?.screen?.let { screen: NERoleScreenParams ->
          rtcScreenConfig.videoProfile = RtcUtils.getRtcVideoProfile(screen.videoProfile)
          rtcScreenConfig.frameRate = RtcUtils.getRtcVideoFrameRate(screen.fps)
        }
        retrofitRoomService.updateMemberStream(
          roomUuid,
          userUuid,
          "subVideo",
          mapOf("value" to 1)
        ).onSuccess {
          callback?.onResult(
            rtcRepository.startScreenCapture(
              rtcScreenConfig,
              screenShareResultData,
              mediaProjectionCallback
            )
          )
        }.onFailure { code, msg ->
          callback?.onResult(code, msg)
        }
      }
    }
  }

  /**
   * The data returned by the server's channel-join request is used as the relay token. A relay
   * result of 0 counts as success, result 30110 goes on to an update, and any other result goes to
   * the callback.
   */
  override fun startChannelMediaRelay(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "startChannelMediaRelay")
    launch {
      retrofitRtcService.joinRtcChannel(roomUuid)
        .onSuccessWithData(StartChannelMediaRelayTokenHandler(this@RtcControllerImpl, callback))
        .onFailure(StartChannelMediaRelayFailureHandler(callback))
    }
  }

  /**
   * Stops only the engine relay; unlike start, no server request is made.
   */
  override fun stopChannelMediaRelay(): Int {
    RoomLog.i(TAG, "stopChannelMediaRelay")
    return rtcRepository.stopChannelMediaRelay().handleResult()
  }

  override fun setStreamAlignmentProperty(enable: Boolean) {
    rtcRepository.setStreamAlignmentProperty(enable)
  }

  /**
   * PCM, ALL and WAV map to engine codes 0, 1 and 2; the when has no else, so it must list every
   * dump type.
   */
  override fun startAudioDump(type: NEAudioDumpType): Int {
    val dumpType =
      when (type) {
        NEAudioDumpType.PCM -> 0
        NEAudioDumpType.ALL -> 1
        NEAudioDumpType.WAV -> 2
      }
    return rtcRepository.startAudioDump(dumpType).handleResult()
  }

  override fun stopAudioDump(): Int {
    return rtcRepository.stopAudioDump().handleResult()
  }

  /**
   * Looks up the room context through the global room service, and returns null when the context
   * is missing or of another implementation.
   */
  override fun getScreenSharingUserUuid(): String? {
    val roomContext = NERoomKit.instance.getService(NERoomService::class.java).getRoomContext(roomUuid)
    if (roomContext is RoomContextImpl) {
      return roomContext.screenShareUserUuid
    }
    return null
  }

  /**
   * Order: the pending join callback is cleared first, so a late onJoinChannel cannot answer it.
   * Then the listener is removed, the render is released, and only the devices this controller
   * enabled are turned off. The engine is released for this room, and the sync jobs are cancelled
   * last.
   */
  override fun destroy() {
    RoomLog.i(TAG, "destroy")
    joinRtcChannelCallback = null
    rtcRepository.run {
      rtcCallback?.let { removeListener(it) }
      releaseLocalVideoRender()
      if (audioEnabled) {
        enableLocalAudio(false)
      }
      if (videoEnabled) {
        enableLocalVideo(false)
      }
      release(roomUuid)
    }
    cancelSyncAudioMuteStateJob()
    cancelSyncVideoMuteStateJob()
  }

  /**
   * Makes no engine call while audioEnabled is true; a nonzero engine result leaves the flag
   * false, so the next call tries again.
   */
  internal fun enableLocalAudio() {
    if (!audioEnabled) {
      val result = rtcRepository.enableLocalAudio(true)
      RoomLog.i(TAG, "enableLocalAudio: result=$result")
      audioEnabled = result == 0
    }
  }

  /**
   * Clears the flag before calling the engine and ignores the engine's result.
   */
  internal fun disableLocalAudio() {
    audioEnabled = false
    rtcRepository.enableLocalAudio(false)
  }

  /**
   * Makes no engine call while videoEnabled is true; a failed enable leaves the flag false so the
   * next call tries again.
   */
  internal fun enableLocalVideo() {
    if (!videoEnabled) {
      val result = rtcRepository.enableLocalVideo(true)
      RoomLog.i(TAG, "enableLocalVideo: result=$result")
      videoEnabled = result == 0
    }
  }

  /**
   * Clears the flag before the engine call and ignores the engine's result.
   */
  internal fun disableLocalVideo() {
    videoEnabled = false
    rtcRepository.enableLocalVideo(false)
  }

  /**
   * Each subscribe and unsubscribe maps the uuid to a numeric RTC uid and gives -1 when that
   * fails; the boolean argument picks subscribe or unsubscribe.
   */
  override fun subscribeRemoteAudioStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteAudioStream: userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteAudioStream(rtcUid, true).handleResult()
    } ?: -1
  }

  override fun unsubscribeRemoteAudioStream(userUuid: String): Int {
    RoomLog.i(TAG, "unsubscribeRemoteAudioStream: userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteAudioStream(rtcUid, false).handleResult()
    } ?: -1
  }

  /**
   * streamType is passed to the repository as the room enum without conversion here.
   */
  override fun subscribeRemoteVideoStream(
      userUuid: String,
      streamType: NEVideoStreamType
  ): Int {
    RoomLog.i(TAG, "subscribeRemoteVideoStream: userUuid=$userUuid, streamType=$streamType")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteVideoStream(rtcUid, streamType,true).handleResult()
    } ?: -1
  }

  override fun unsubscribeRemoteVideoStream(
      userUuid: String,
      streamType: NEVideoStreamType
  ): Int {
    RoomLog.i(TAG, "unsubscribeRemoteVideoStream: userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteVideoStream(rtcUid, streamType,false).handleResult()
    } ?: -1
  }

  override fun subscribeRemoteAudioSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteAudioSubStream: userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteAudioSubStream(rtcUid, true).handleResult()
    } ?: -1
  }

  override fun unsubscribeRemoteAudioSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteAudioSubStream: userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteAudioSubStream(rtcUid, false).handleResult()
    } ?: -1
  }

  override fun subscribeRemoteVideoSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteSubStreamVideo: userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteSubStreamVideo(rtcUid, true).handleResult()
    } ?: -1
  }

  override fun unsubscribeRemoteVideoSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "unsubscribeRemoteSubStreamVideo: userUuid=$userUuid")
    return roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { rtcUid: Long ->
      rtcRepository.subscribeRemoteSubStreamVideo(rtcUid, false).handleResult()
    } ?: -1
  }

  /**
   * Sets the engine role directly; a later role change calls initLocalRtcConfigByMyRole, which
   * sets the role again when the new role has an rtcRole.
   */
  override fun setClientRole(role: Int): Int {
    RoomLog.i(TAG, "setClientRole: role=$role")
    return rtcRepository.setClientRole(role).handleResult()
  }

  /**
   * Direct engine call that leaves the two audio publishing flags unchanged, so a later flag
   * change recomputes audio publishing and may override it.
   */
  override fun enableMediaPub(mediaType: Int, pub: Boolean): Int {
    RoomLog.i(TAG, "enableMediaPub: $mediaType $pub")
    return rtcRepository.enableMediaPub(mediaType, pub).handleResult()
  }
}

/**
 * Converts an engine audio frame into the room kit's frame: PCM16 and unknown types map one to
 * one, the format numbers are copied and the data is passed on. format.type!! throws when the
 * engine gives a null type, and the when has no else, so it must cover every engine type.
 */
fun NERtcAudioFrame.toRoomKitRtcAudioFrame(): NERoomRtcAudioFrame {
  val type =
    when (this.format.type!!) {
      NERtcAudioType.kAudioTypePCM16 -> NERoomRtcAudioType.PCM16
      NERtcAudioType.kAudioTypeUnknown -> NERoomRtcAudioType.UNKNOWN
    }
  val format =
    NERoomRtcAudioFormat(
      type,
      this.format.channels,
      this.format.sampleRate,
      this.format.bytesPerSample,
      this.format.samplesPerChannel,
    )
  return NERoomRtcAudioFrame(format, this.data)
}

/**
 * The engine's result code as callers get it: 0 for success, any other code unchanged.
 */
internal fun Int.handleResult(): Int = this
