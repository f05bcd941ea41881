/*
 * Wraps one process-wide NERtcEx engine for the room kit and tracks which rooms are using it.
 * Engine events arrive at a single callback object. That object logs some of them and passes them
 * on to every listener in a registry. Callers fill the registry through addListener or through the
 * NERtcWrapper exposed as engineWrapper. A caller gets the shared instance from getInstance, which
 * records the room UUID, then calls initialize once to set up the engine, then uses the
 * pass-through methods that forward to the engine and log its return code. release tears the
 * engine down only when the last recorded room has released.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtc
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcParameters
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.lava.webrtc.EglBase
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.NERtcWrapper
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcMediaPublishType
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.GlobalEventDispatcher
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Built only by the companion's getInstance, which keeps a single instance in the companion and
 * hands it to every room.
 */
internal class RTCRepository : BaseRepository {
  /**
   * Room UUIDs that currently hold this repository; release tears the engine down only once this
   * set is empty. Adding the same UUID twice keeps one entry, so one release per UUID empties it.
   */
  private val roomUuidSet: MutableSet<String> = mutableSetOf()

  /**
   * EGL base created lazily by getOrCreateEglBase, whose context is handed to the engine through
   * NERtcOption.eglContext. release does not clear it, so an engine initialized again receives the
   * same context.
   */
  private var eglBase: EglBase? = null
  /**
   * Listeners that receive the engine events forwarded by rtcCallback; filled by addListener and
   * by engineWrapper.
   */
  private val rtcListenerRegistry = ListenerRegistry<NERtcCallbackEx>()
  /**
   * Guards engine.init and engine.release: initialize flips it from false to true and release
   * flips it back, so each runs once per cycle even when called repeatedly.
   */
  private var isInitialized: AtomicBoolean = AtomicBoolean(false)
  /**
   * Resolved on first use; every method in this class, the wrapper included, talks to this same
   * engine object.
   */
  private val engine: NERtcEx by lazy { NERtcEx.getInstance() }

  /**
   * Created on first access; gives callers the raw engine while routing their callback
   * registration into this repository's registry.
   */
  internal val engineWrapper by lazy { RtcEngineWrapperImpl(engine) }

  /**
   * Inner class, so its add and remove calls reach the enclosing repository's listener registry
   * and logging instead of registering directly with the engine.
   */
  internal inner class RtcEngineWrapperImpl(override val rtcEngine: NERtcEx) : NERtcWrapper {
    override fun addRtcCallback(callback: NERtcCallbackEx) {
      addListener(callback)
    }

    override fun removeRtcCallback(callback: NERtcCallbackEx) {
      removeListener(callback)
    }
  }

  /**
   * The only callback passed to engine.init. Each forwarding override calls the same method on
   * every registered listener with unchanged arguments. Events useful for diagnosis are logged
   * first, under the RtcControllerImpl tag rather than TAG.
   */
  private val rtcCallback =
      object : NERtcCallbackWrapper() {
        override fun onAudioDeviceChanged(device: Int) {
          rtcListenerRegistry.notifyListeners { rtcCallback ->
            rtcCallback.onAudioDeviceChanged(device)
          }
        }

        override fun onAudioEffectFinished(effectId: Int) {
          rtcListenerRegistry.notifyListeners { rtcCallback ->
            rtcCallback.onAudioEffectFinished(effectId)
          }
        }

        // Frequent progress events such as this one and the volume indications are forwarded
        // without logging.
        override fun onAudioEffectTimestampUpdate(position: Long, timeStamp: Long) {
          rtcListenerRegistry.notifyListeners { rtcCallback ->
            rtcCallback.onAudioEffectTimestampUpdate(position, timeStamp)
          }
        }

        override fun onAudioMixingStateChanged(state: Int) {
          rtcListenerRegistry.notifyListeners { rtcCallback ->
            rtcCallback.onAudioMixingStateChanged(state)
          }
        }

        // Disconnect is logged at info level and errors at error level before listeners are told.
        override fun onDisconnect(reason: Int) {
          RoomLog.i("RtcControllerImpl", "onDisconnect: reason=$reason")
          rtcListenerRegistry.notifyListeners { it.onDisconnect(reason) }
        }

        override fun onError(code: Int) {
          RoomLog.e("RtcControllerImpl", "onError: code=$code")
          rtcListenerRegistry.notifyListeners { it.onError(code) }
        }

        // A result of 0 is logged as info and anything else as an error. Listeners are notified in
        // both cases, so they must check result themselves.
        override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
          if (result == 0) {
            RoomLog.i(
                "RtcControllerImpl",
                "onJoinChannel: result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid"
            )
          } else {
            RoomLog.e(
                "RtcControllerImpl",
                "onJoinChannel: result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid"
            )
          }
          rtcListenerRegistry.notifyListeners {
            it.onJoinChannel(result, channelId, elapsed, uid)
          }
        }

        // The probe result may be null; it is logged and forwarded as is.
        override fun onLastmileProbeResult(result: LastmileProbeResult?) {
          RoomLog.i("RtcControllerImpl", "onLastmileProbeResult: result=$result")
          rtcListenerRegistry.notifyListeners { it.onLastmileProbeResult(result) }
        }

        override fun onLastmileQuality(status: Int) {
          RoomLog.i("RtcControllerImpl", "onLastmileQuality: status=$status")
          rtcListenerRegistry.notifyListeners { it.onLastmileQuality(status) }
        }

        override fun onLeaveChannel(result: Int) {
          RoomLog.i("RtcControllerImpl", "onLeaveChannel: result=$result")
          rtcListenerRegistry.notifyListeners { it.onLeaveChannel(result) }
        }

        override fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
          rtcListenerRegistry.notifyListeners { it.onLocalAudioVolumeIndication(volume, vad) }
        }

        // Not forwarded. Listeners never see this event, nor the watermark, media-right and remote
        // fallback events further down.
        override fun onLocalPublishFallbackToAudioOnly(
            fallback: Boolean,
            type: NERtcVideoStreamType?
        ) {
          // Do nothing.
        }

        override fun onLocalVideoWatermarkState(type: NERtcVideoStreamType?, state: Int) {
          // Do nothing.
        }

        override fun onMediaRightChange(audioRight: Boolean, videoRight: Boolean) {
          // Do nothing.
        }

        // Rejoin is logged and forwarded like the first join, but without separating success from
        // failure in the log level.
        override fun onReJoinChannel(result: Int, channelId: Long) {
          RoomLog.i("RtcControllerImpl", "onReJoinChannel: result=$result, channelId=$channelId")
          rtcListenerRegistry.notifyListeners { it.onReJoinChannel(result, channelId) }
        }

        override fun onRecvSEIMsg(uid: Long, msg: String?) {
          rtcListenerRegistry.notifyListeners { it.onRecvSEIMsg(uid, msg) }
        }

        // infos may be null and is passed on unchanged, so listeners must handle the null case.
        override fun onRemoteAudioVolumeIndication(
            infos: Array<out NERtcAudioVolumeInfo>?,
            volume: Int
        ) {
          rtcListenerRegistry.notifyListeners { it.onRemoteAudioVolumeIndication(infos, volume) }
        }

        override fun onRemoteSubscribeFallbackToAudioOnly(
            uid: Long,
            fallback: Boolean,
            type: NERtcVideoStreamType?
        ) {
          // Do nothing.
        }

        // Join and leave are logged with their extra info objects before fan-out.
        override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
          RoomLog.i("RtcControllerImpl", "onUserJoined: uid=$uid, info=$info")
          rtcListenerRegistry.notifyListeners { it.onUserJoined(uid, info) }
        }

        override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
          RoomLog.i("RtcControllerImpl", "onUserLeave: uid=$uid, reason=$reason, info=$info")
          rtcListenerRegistry.notifyListeners { it.onUserLeave(uid, reason, info) }
        }

        override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
          RoomLog.i("RtcControllerImpl", "onVirtualBackgroundSourceEnabled: uid=$enabled,reason:$reason")
          rtcListenerRegistry.notifyListeners { it.onVirtualBackgroundSourceEnabled(enabled, reason) }
        }
      }

  companion object {
    /**
     * Read once from the engine library when the companion is first loaded.
     */
    val version: String = NERtc.version().versionName

    private const val TAG = "RTCRepository"

    /**
     * The single repository, created on the first getInstance call.
     */
    private var instance: RTCRepository? = null

    /**
     * Creates the repository on the first call and returns that same object on every later call.
     */
    private fun getInstance(): RTCRepository {
      if (instance == null) {
        instance = RTCRepository()
      }
      return instance!!
    }

    /**
     * Registers the room as a user of the shared repository before returning it. A null UUID
     * returns the instance without registering anything. Example: getInstance("A") then
     * getInstance("B") leaves the set as {A, B}.
     */
    fun getInstance(roomUuid: String?): RTCRepository {
      if (roomUuid != null) {
        getInstance().roomUuidSet.add(roomUuid)
      }
      return getInstance()
    }
  }

  /**
   * Returns the engine's status code unchanged after logging it. Most methods below follow this
   * forward, log and return pattern.
   */
  fun addBeautyFilter(path: String): Int {
    val res = engine.addBeautyFilter(path)
    RoomLog.i(TAG, "addBeautyFilter: path=$path, ret=$res")
    return res
  }

  fun addBeautySticker(path: String): Int {
    val res = engine.addBeautySticker(path)
    RoomLog.i(TAG, "addBeautySticker: path=$path, ret=$res")
    return res
  }

  /**
   * The listener only hears events that reach rtcCallback, which the engine receives in
   * initialize.
   */
  fun addListener(callback: NERtcCallbackEx) {
    RoomLog.i(TAG, "addListener: callback=$callback")
    rtcListenerRegistry.addListener(callback)
  }

  fun addLiveStreamTask(
      taskInfo: NERtcLiveStreamTaskInfo,
      callback: AddLiveTaskCallback
  ): Int {
    val res = engine.addLiveStreamTask(taskInfo, callback)
    RoomLog.i(TAG, "addLiveStreamTask: taskInfo=$taskInfo, callback=$callback, res=$res")
    return res
  }

  /**
   * Returned without logging, like the audio dump methods further down.
   */
  fun adjustLoopBackRecordingSignalVolume(volume: Int): Int {
    return engine.adjustLoopBackRecordingSignalVolume(volume)
  }

  fun adjustPlaybackSignalVolume(volume: Int): Int {
    val res = engine.adjustPlaybackSignalVolume(volume)
    RoomLog.i(TAG, "adjustPlaybackSignalVolume: volume=$volume, res=$res")
    return res
  }

  fun adjustRecordingSignalVolume(volume: Int): Int {
    val ret = engine.adjustRecordingSignalVolume(volume)
    RoomLog.i(TAG, "adjustRecordingSignalVolume: volume=$volume, ret=$ret")
    return ret
  }

  fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int): Int {
    val res = engine.adjustUserPlaybackSignalVolume(uid, volume)
    RoomLog.i(TAG, "adjustUserPlaybackSignalVolume: uid=$uid, volume=$volume, res=$res")
    return res
  }

  /**
   * Sends a parameter object holding only the AI noise suppression flag; the engine's return value
   * is not passed back.
   */
  fun enableAudioAINS(enable: Boolean) {
    engine.setParameters(NERtcParameters().also { it[NERtcParameters.KEY_AUDIO_AI_NS_ENABLE] = enable })
  }

  /**
   * Shortcut for enableMediaPub with the audio publish type fixed.
   */
  fun enableAudioMediaPub(enable: Boolean): Int {
    // Media type 0 is audio
    val res = engine.enableMediaPub(NERoomRtcMediaPublishType.AUDIO, enable)
    RoomLog.i(TAG, "enableAudioMediaPub: enable=$enable, res=$res")
    return res
  }

  fun enableAudioVolumeIndication(enable: Boolean, interval: Int, enableVad: Boolean): Int {
    val ret = engine.enableAudioVolumeIndication(enable, interval, enableVad)
    RoomLog.i(
        TAG,
        "enableAudioVolumeIndication: enable=$enable, interval=$interval, enableVad=$enableVad," +
            " ret=$ret")
    return ret
  }

  fun enableBeauty(openBeauty: Boolean): Int {
    val res = engine.enableBeauty(openBeauty)
    RoomLog.i(TAG, "enableBeauty: openBeauty=$openBeauty, ret=$res")
    return res
  }

  fun enableEarBack(enable: Boolean, volume: Int): Int {
    val res = engine.enableEarback(enable, volume)
    RoomLog.i(TAG, "enableEarBack: enable=$enable, volume=$volume, ret=$res")
    return res
  }

  fun enableLocalAudio(enable: Boolean): Int {
    val res = engine.enableLocalAudio(enable)
    RoomLog.i(TAG, "enableLocalAudio: enable=$enable, ret=$res")
    return res
  }

  fun enableLocalSubStreamAudio(enable: Boolean): Int {
    val res = engine.enableLocalSubStreamAudio(enable)
    RoomLog.i(TAG, "enableLocalSubStreamAudio: enable=$enable, ret=$res")
    return res
  }

  fun enableLocalVideo(enable: Boolean): Int {
    val res = engine.enableLocalVideo(enable)
    RoomLog.i(TAG, "enableLocalVideo: $enable, ret=$res")
    return res
  }

  /**
   * Intent and callback are both nullable here and passed straight to the engine.
   */
  fun enableLoopbackRecording(
      enable: Boolean,
      intent: Intent?,
      callback: MediaProjection.Callback?
  ): Int {
    return engine.enableLoopbackRecording(enable, intent, callback)
  }

  fun enableMediaPub(mediaType: Int, enable: Boolean): Int {
    val res = engine.enableMediaPub(mediaType, enable)
    RoomLog.i(TAG, "enableMediaPub: mediaType=$mediaType, enable=$enable, res=$res")
    return res
  }

  fun enableVirtualBackground(
      enabled: Boolean,
      backgroundSource: NERtcVirtualBackgroundSource?
  ): Int {
    val ret = engine.enableVirtualBackground(enabled, backgroundSource)
    RoomLog.i(
        TAG, "enableVirtualBackground: enabled=$enabled, backgroundSource=$backgroundSource, ret=$ret")
    return ret
  }

  /**
   * Reads the engine property directly with no logging; the effect position, duration and pitch
   * getters below do the same.
   */
  fun getAudioMixingCurrentPosition(): Long {
    return engine.audioMixingCurrentPosition
  }

  fun getAudioMixingPitch(): Int {
    return engine.audioMixingPitch
  }

  fun getEffectCurrentPositionWithId(effectId: Int): Long {
    return engine.getEffectCurrentPosition(effectId)
  }

  fun getEffectDurationWithId(effectId: Int): Long {
    return engine.getEffectDuration(effectId)
  }

  fun getEffectPitch(effectId: Int): Int {
    return engine.getEffectPitch(effectId)
  }

  fun getEffectPlaybackVolume(effectId: Int): Int {
    val ret = engine.getEffectPlaybackVolume(effectId)
    RoomLog.i(TAG, "getEffectPlaybackVolume: effectId=$effectId, ret=$ret")
    return ret
  }

  fun getEffectSendVolume(id: Int): Int {
    val ret = engine.getEffectSendVolume(id)
    RoomLog.i(TAG, "getEffectSendVolume: id=$id, ret=$ret")
    return ret
  }

  fun getNtpTimeOffset(): Long {
    val offset = engine.ntpTimeOffset
    RoomLog.i(TAG, "getNtpTimeOffset: ret=$offset")
    return offset
  }

  /**
   * Creates the EGL base on the first call and returns the same one afterwards. initialize calls
   * this, so the context given to the engine matches the base returned to any other caller.
   */
  fun getOrCreateEglBase(): EglBase {
    if (eglBase == null) {
      eglBase = RtcUtils.createEglBase()
    }
    return Objects.requireNonNull(eglBase)!!
  }

  fun getParameter(parameterKey: String, extraInfo: String): String {
    RoomLog.i(TAG, "setEffectPosition: parameterKey=$parameterKey, extraInfo=$extraInfo")
    return engine.getParameter(parameterKey, extraInfo)
  }

  /**
   * Must run before other engine calls and before listeners can receive events. The EGL context is
   * assigned to option on every call, but only the first call since the last release reaches
   * engine.init; later calls only log. The before-initialize notification is sent synchronously
   * ahead of engine.init.
   */
  fun initialize(context: Context, roomUuid: String?, appKey: String, option: NERtcOption) {
    RoomLog.i(
        TAG,
        "initialize: appKey=$appKey" +
            ", option=${Gson().toJson(option)}" +
            ", initialized=${isInitialized.get()}")
    // Ensures eglBase exists, so the next line assigns a real context.
    getOrCreateEglBase()
    option.eglContext = eglBase?.eglBaseContext?.eglContext
    // compareAndSet makes a repeated or concurrent call skip initialization instead of running
    // engine.init twice.
    if (isInitialized.compareAndSet(false, true)) {
      GlobalEventDispatcher.notifyEvent(BeforeRtcEngineInitializeNotifier(roomUuid, this))
      engine.init(context, appKey, rtcCallback, option)
      // Applied right after init: hardware codecs for encode and decode, and volume reports that
      // continue while muted.
      engine.setParameters(
          NERtcParameters().also {
            it[NERtcParameters.KEY_VIDEO_ENCODE_MODE] = "media_codec_hardware"
            it[NERtcParameters.KEY_VIDEO_DECODE_MODE] = "media_codec_hardware"
            it[NERtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE] = true
          })
      // Notify listeners on the main thread once the engine is set up
      Handler(Looper.getMainLooper()).post {
        // Posted rather than called, so it runs on a later main-looper turn, after initialize has
        // returned, even when initialize itself runs on the main thread.
        GlobalEventDispatcher.notifyEvent(AfterRtcEngineInitializeNotifier(roomUuid, this))
      }
    }
  }

  fun isSpeakerphoneOn(): Boolean {
    return engine.isSpeakerphoneOn
  }

  /**
   * Any exception from the engine is logged and turned into -1, so callers always get a status
   * code; otherwise the engine's own code is returned. The token is not logged.
   */
  fun joinChannel(rtcToken: String?, rtcCid: String, rtcUid: Long): Int {
    RoomLog.i(TAG, "joinRtcChannel: rtcCid=$rtcCid, rtcUid=$rtcUid")
    return try {
      engine.joinChannel(rtcToken, rtcCid, rtcUid).also { code ->
        RoomLog.i(TAG, "joinRtcChannel result: res=$code")
      }
    } catch (e: Exception) {
      RoomLog.e(TAG, "joinRtcChannel result: res=failed, e=$e")
      -1
    }
  }

  /**
   * Also called by release before the engine is torn down.
   */
  fun leaveChannel(): Int {
    val res = engine.leaveChannel()
    RoomLog.i(TAG, "leaveRtcChannel: res=$res")
    return res
  }

  fun muteLocalAudioStream(mute: Boolean): Int {
    val res = engine.muteLocalAudioStream(mute)
    RoomLog.i(TAG, "muteLocalAudioStream: mute=$mute, res=$res")
    return res
  }

  fun muteLocalVideoStream(mute: Boolean): Int {
    val res = engine.muteLocalVideoStream(mute)
    RoomLog.i(TAG, "muteLocalVideoStream: mute=$mute, res=$res")
    return res
  }

  fun pauseAudioMixing(): Int {
    val res = engine.pauseAudioMixing()
    RoomLog.i(TAG, "pauseAudioMixing: ret=$res")
    return res
  }

  fun pauseEffect(id: Int): Int {
    val res = engine.pauseEffect(id)
    RoomLog.i(TAG, "pauseEffect: id=$id, ret=$res")
    return res
  }

  fun playEffect(id: Int, option: NERtcCreateAudioEffectOption): Int {
    val res = engine.playEffect(id, option)
    RoomLog.i(TAG, "playEffect: id=$id, option=$option, ret=$res")
    return res
  }

  /**
   * Copies the room frame field by field into a new engine frame. The five listed formats map one
   * to one, and any other value becomes a null format. The engine's boolean result is returned
   * unchanged.
   */
  fun pushExternalVideoFrame(roomVideoFrame: NERoomVideoFrame): Boolean {
    val videoFrame = NERtcVideoFrame()
    videoFrame.data = roomVideoFrame.data
    videoFrame.height = roomVideoFrame.height
    videoFrame.width = roomVideoFrame.width
    videoFrame.format = when (roomVideoFrame.format) {
      NERoomVideoFrame.Format.I420 -> NERtcVideoFrame.Format.I420
      NERoomVideoFrame.Format.NV21 -> NERtcVideoFrame.Format.NV21
      NERoomVideoFrame.Format.RGBA -> NERtcVideoFrame.Format.RGBA
      NERoomVideoFrame.Format.TEXTURE_OES -> NERtcVideoFrame.Format.TEXTURE_OES
      NERoomVideoFrame.Format.TEXTURE_RGB -> NERtcVideoFrame.Format.TEXTURE_RGB
      else -> null
    }
    videoFrame.rotation = roomVideoFrame.rotation
    videoFrame.textureId = roomVideoFrame.textureId
    videoFrame.timeStamp = roomVideoFrame.timeStamp
    return engine.pushExternalVideoFrame(videoFrame)
  }

  /**
   * Removes the room. Only when no rooms remain and the engine is initialized does it leave the
   * channel, send the before-release notification and release the engine. Example: with {A, B},
   * release("A") keeps the engine and release("B") tears it down. A further release then finds
   * isInitialized false and does nothing.
   */
  fun release(roomUuid: String?) {
    RoomLog.i(TAG, "release: roomUuid=$roomUuid")
    roomUuidSet.remove(roomUuid)
    if (roomUuidSet.isEmpty() && isInitialized.compareAndSet(true, false)) {
      leaveChannel()
      // Sent before engine.release, while the engine has not yet been released.
      GlobalEventDispatcher.notifyEvent(BeforeRtcEngineReleaseNotifier(roomUuid, this))
      engine.release()
      RoomLog.i(TAG, "release: res=success")
    }
  }

  /**
   * Clears the local canvas by passing null to the engine.
   */
  fun releaseLocalVideoRender(): Int {
    val ret = engine.setupLocalVideoCanvas(null)
    RoomLog.i(TAG, "releaseLocalVideoCanvas: ret=$ret")
    return ret
  }

  fun removeBeautyFilter() {
    RoomLog.i(TAG, "removeBeautyFilter")
    engine.removeBeautyFilter()
  }

  fun removeBeautySticker() {
    RoomLog.i(TAG, "removeBeautySticker")
    engine.removeBeautySticker()
  }

  fun removeListener(callback: NERtcCallbackEx) {
    RoomLog.i(TAG, "removeListener: callback=$callback")
    rtcListenerRegistry.removeListener(callback)
  }

  fun removeLiveStreamTask(taskId: String, callback: DeleteLiveTaskCallback): Int {
    val res = engine.removeLiveStreamTask(taskId, callback)
    RoomLog.i(TAG, "removeLiveStreamTask: taskId=$taskId, callback=$callback, res=$res")
    return res
  }

  fun resumeAudioMixing(): Int {
    val res = engine.resumeAudioMixing()
    RoomLog.i(TAG, "resumeAudioMixing: ret=$res")
    return res
  }

  fun resumeEffect(id: Int): Int {
    val res = engine.resumeEffect(id)
    RoomLog.i(TAG, "resumeEffect: id=$id, ret=$res")
    return res
  }

  /**
   * The return value is discarded and nothing is logged.
   */
  fun sendSEIMsg(seiMsg: String) {
    engine.sendSEIMsg(seiMsg)
  }

  fun setAudioFrameObserver(observer: NERtcAudioFrameObserver?): Int {
    val res = engine.setAudioFrameObserver(observer)
    RoomLog.i(TAG, "setAudioFrameObserver: observer=$observer, ret=$res")
    return res
  }

  fun setAudioMixingPitch(pitch: Int): Int {
    val res = engine.setAudioMixingPitch(pitch)
    RoomLog.i(TAG, "setAudioMixingPitch: pitch=$pitch, ret=$res")
    return res
  }

  fun setAudioMixingPlaybackVolume(volume: Int): Int {
    val res = engine.setAudioMixingPlaybackVolume(volume)
    RoomLog.i(TAG, "setAudioMixingPlaybackVolume: volume=$volume, ret=$res")
    return res
  }

  fun setAudioMixingSendVolume(volume: Int): Int {
    val res = engine.setAudioMixingSendVolume(volume)
    RoomLog.i(TAG, "setAudioMixingSendVolume: volume=$volume, ret=$res")
    return res
  }

  /**
   * The engine result is logged but not returned to the caller.
   */
  fun setAudioSubscribeOnlyBy(uidArray: LongArray) {
    val res = engine.setAudioSubscribeOnlyBy(uidArray)
    RoomLog.i(TAG, "setAudioSubscribeOnlyBy: uidArray=$uidArray, ret=$res")
  }

  fun setBeautyEffect(beautyType: NERtcBeautyEffectType, level: Float): Int {
    val ret = engine.setBeautyEffect(beautyType, level)
    RoomLog.i(TAG, "setBeautyEffect: beautyType=$beautyType, level=$level, ret=$ret")
    return ret
  }

  fun setBeautyFilterLevel(level: Float): Int {
    val res = engine.setBeautyFilterLevel(level)
    RoomLog.i(TAG, "setBeautyFilterLevel: level=$level, ret=$res")
    return res
  }

  fun setChannelProfile(profile: Int): Int {
    val ret = engine.setChannelProfile(profile)
    RoomLog.i(TAG, "setChannelProfile: profile=$profile, ret=$ret")
    return ret
  }

  fun setClientRole(role: Int): Int {
    val res = engine.setClientRole(role)
    RoomLog.i(TAG, "setClientRole: role=$role, ret=$res")
    return res
  }

  fun setEffectPitch(effectId: Int, pitch: Int): Int {
    val ret = engine.setEffectPitch(effectId, pitch)
    RoomLog.i(TAG, "setEffectPitch: effectId=$effectId, pitch=$pitch, ret=$ret")
    return ret
  }

  fun setEffectPlaybackVolume(id: Int, volume: Int): Int {
    val ret = engine.setEffectPlaybackVolume(id, volume)
    RoomLog.i(TAG, "setEffectPlaybackVolume: id=$id, volume=$volume, ret=$ret")
    return ret
  }

  fun setEffectPosition(id: Int, pos: Long): Int {
    val ret = engine.setEffectPosition(id, pos)
    RoomLog.i(TAG, "setEffectPosition: id=$id, pos=$pos, ret=$ret")
    return ret
  }

  /**
   * Calls the same engine method as setEffectPosition; only the log text differs.
   */
  fun setEffectPositionWithId(id: Int, pos: Long): Int {
    val ret = engine.setEffectPosition(id, pos)
    RoomLog.i(TAG, "setEffectPositionWithId: id=$id, pos=$pos, ret=$ret")
    return ret
  }

  fun setEffectSendVolume(id: Int, volume: Int): Int {
    val ret = engine.setEffectSendVolume(id, volume)
    RoomLog.i(TAG, "setEffectSendVolume: id=$id, volume = $volume, ret=$ret")
    return ret
  }

  fun setExternalVideoSource(enable: Boolean): Int {
    val ret = engine.setExternalVideoSource(enable)
    RoomLog.i(TAG, "setExternalVideoSource: enable=$enable, ret=$ret")
    return ret
  }

  fun setLocalAudioProfile(profile: Int, scenario: Int): Int {
    val ret = engine.setAudioProfile(profile, scenario)
    RoomLog.i(TAG, "setLocalAudioProfile: profile=$profile scenario=$scenario, ret=$ret")
    return ret
  }

  fun setLocalVideoConfig(config: NERtcVideoConfig): Int {
    val res = engine.setLocalVideoConfig(config)
    RoomLog.i(TAG, "setLocalVideoConfig: config=$config, ret=$res")
    return res
  }

  fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
    val ret = engine.setLocalVoiceEqualization(bandFrequency, bandGain)
    RoomLog.i(TAG, "setLocalVoiceEqualization: bandFrequency=$bandFrequency, bandGain=$bandGain, ret=$ret")
    return ret
  }

  fun setLocalVoicePitch(pitch: Double): Int {
    val ret = engine.setLocalVoicePitch(pitch)
    RoomLog.i(TAG, "setLocalVoicePitch: pitch=$pitch, ret=$ret")
    return ret
  }

  fun setLocalVoiceReverbParam(param: NERtcReverbParam): Int {
    val ret = engine.setLocalVoiceReverbParam(param)
    RoomLog.i(TAG, "setLocalVoiceReverbParam: param=$param, ret=$ret")
    return ret
  }

  fun setMixedAudioFrameParameters(format: NERtcAudioFrameRequestFormat): Int {
    val res = engine.setMixedAudioFrameParameters(format)
    RoomLog.i(TAG, "setMixedAudioFrameParameters: format=$format, ret=$res")
    return res
  }

  /**
   * Builds a key from the raw parameter name. The unchecked cast lets a value of any type be
   * paired with it, leaving the engine to judge whether the type fits. Each call sends a fresh
   * parameter object holding only this one entry.
   */
  fun setParameters(parameter: String, value: Any) {
    RoomLog.i(TAG, "setParameters: parameter=$parameter, value=$value")
    val param = NERtcParameters()
    param.set(NERtcParameters.Key.createSpecializedKey(parameter) as NERtcParameters.Key<Any>, value)
    engine.setParameters(param)
  }

  fun setRecordDeviceMute(mute: Boolean): Int {
    val res = engine.setRecordDeviceMute(mute)
    RoomLog.i(TAG, "setRecordDeviceMute: res=$res")
    return res
  }

  fun setRecordingAudioFrameParameters(format: NERtcAudioFrameRequestFormat): Int {
    val ret = engine.setRecordingAudioFrameParameters(format)
    RoomLog.i(TAG, "setRecordingAudioFrameParameters: format=$format, ret=$ret")
    return ret
  }

  fun setSpeakerphoneOn(on: Boolean): Int {
    val res = engine.setSpeakerphoneOn(on)
    RoomLog.i(TAG, "setSpeakerphoneOn: on=$on, ret=$res")
    return res
  }

  /**
   * The observer is not logged; a null observer is passed to the engine as is.
   */
  fun setStatsObserver(observer: NERtcStatsObserver?) {
    RoomLog.i(TAG, "setStatsObserver")
    engine.setStatsObserver(observer)
  }

  fun setStreamAlignmentProperty(enable: Boolean) {
    RoomLog.i(TAG, "setStreamAlignmentProperty")
    engine.setStreamAlignmentProperty(enable)
  }

  /**
   * Installs an engine video callback. For each frame it converts the engine frame to a
   * NERoomVideoFrame, hands that to callback, and copies back only the returned frame's textureId
   * and format. Changes to width, height, data or other fields of the result are not applied.
   * textureWithI420 is passed to the engine unchanged.
   */
  fun setVideoFrameCallback(
      textureWithI420: Boolean,
      callback: (NERoomVideoFrame) -> NERoomVideoFrame
  ) {
    RoomLog.i(TAG, "setVideoFrameCallback: textureWithI420=$textureWithI420, callback=$callback")
    engine.setVideoCallback({ frame ->
      val videoFrame = NERoomVideoFrame()
      // Missing fields default to 0, and data and the transform matrix to null, before the frame
      // reaches callback.
      videoFrame.width = frame?.width ?: 0
      videoFrame.height = frame?.height ?: 0
      videoFrame.rotation = frame?.rotation ?: 0
      videoFrame.format = when (frame?.format) {
        NERtcVideoFrame.Format.I420 -> NERoomVideoFrame.Format.I420
        NERtcVideoFrame.Format.NV21 -> NERoomVideoFrame.Format.NV21
        NERtcVideoFrame.Format.RGBA -> NERoomVideoFrame.Format.RGBA
        NERtcVideoFrame.Format.TEXTURE_OES -> NERoomVideoFrame.Format.TEXTURE_OES
        NERtcVideoFrame.Format.TEXTURE_RGB -> NERoomVideoFrame.Format.TEXTURE_RGB
        else -> null
      }
      videoFrame.timeStamp = frame?.timeStamp ?: 0
      videoFrame.data = frame?.data
      videoFrame.textureId = frame?.textureId ?: 0
      videoFrame.transformMatrix = frame?.transformMatrix
      // Example: a callback that returns textureId 7 with TEXTURE_RGB leaves the engine frame at
      // texture 7 in TEXTURE_RGB. A format outside the five listed writes null.
      val result = callback(videoFrame)
      frame.textureId = result.textureId
      frame.format = when (result.format) {
        NERoomVideoFrame.Format.I420 -> NERtcVideoFrame.Format.I420
        NERoomVideoFrame.Format.NV21 -> NERtcVideoFrame.Format.NV21
        NERoomVideoFrame.Format.RGBA -> NERtcVideoFrame.Format.RGBA
        NERoomVideoFrame.Format.TEXTURE_OES -> NERtcVideoFrame.Format.TEXTURE_OES
        NERoomVideoFrame.Format.TEXTURE_RGB -> NERtcVideoFrame.Format.TEXTURE_RGB
        else -> null
      }
      // The lambda returns true for every frame.
      true
    }, textureWithI420)
  }

  /**
   * Passes the view's underlying rtcVideoView; a null view passes null to the engine.
   */
  fun setupLocalSubStreamVideoCanvas(videoView: NERoomVideoView?): Int {
    val ret = engine.setupLocalSubStreamVideoCanvas(videoView?.rtcVideoView)
    RoomLog.i(TAG, "setupLocalSubStreamVideoCanvas: videoView=$videoView, ret=$ret")
    return ret
  }

  /**
   * Overload that takes a render directly; the NERoomVideoView overload below unwraps rtcVideoView
   * instead.
   */
  fun setupLocalVideoCanvas(render: IVideoRender?): Int {
    val ret = engine.setupLocalVideoCanvas(render)
    RoomLog.i(TAG, "setupLocalVideoCanvas: videoRender=$render, ret=$ret")
    return ret
  }

  fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
    val ret = engine.setupLocalVideoCanvas(videoView?.rtcVideoView)
    RoomLog.i(TAG, "setupLocalVideoCanvas: videoView=$videoView, ret=$ret")
    return ret
  }

  fun setupRemoteSubStreamVideoCanvas(render: IVideoRender?, uid: Long): Int {
    val ret = engine.setupRemoteSubStreamVideoCanvas(render, uid)
    RoomLog.i(TAG, "setupRemoteSubStreamVideoCanvas: uid=$uid, ret=$ret")
    return ret
  }

  fun setupRemoteVideoCanvas(render: IVideoRender?, uid: Long): Int {
    val ret = engine.setupRemoteVideoCanvas(render, uid)
    RoomLog.i(TAG, "setupRemoteVideoCanvas: ret=$ret")
    return ret
  }

  /**
   * Dump start and stop are forwarded without logging.
   */
  fun startAudioDump(type: Int): Int {
    return engine.startAudioDumpWithType(type)
  }

  fun startAudioMixing(option: NERtcCreateAudioMixingOption): Int {
    val res = engine.startAudioMixing(option)
    RoomLog.i(TAG, "startAudioMixing: option=$option, ret=$res")
    return res
  }

  fun startBeauty(): Int {
    val ret = engine.startBeauty()
    RoomLog.i(TAG, "startBeauty: ret=$ret")
    return ret
  }

  fun startChannelMediaRelay(
      relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration
  ): Int {
    val res = engine.startChannelMediaRelay(relayConfiguration)
    RoomLog.i(
        TAG, "startRtcChannelMediaRelay: relayConfiguration=$relayConfiguration, res=$res")
    return res
  }

  fun startLastmileProbeTest(config: LastmileProbeConfig): Int {
    val ret = engine.startLastmileProbeTest(config)
    RoomLog.i(TAG, "startLastmileProbeTest: config=$config, ret=$ret")
    return ret
  }

  fun startPreview(): Int {
    val ret = engine.startVideoPreview()
    RoomLog.i(TAG, "startPreview: ret=$ret")
    return ret
  }

  /**
   * The callback is non-null here, unlike enableLoopbackRecording, where it may be null.
   */
  fun startScreenCapture(
      screenConfig: NERtcScreenConfig,
      intent: Intent?,
      callback: MediaProjection.Callback
  ): Int {
    val res = engine.startScreenCapture(screenConfig, intent, callback)
    RoomLog.i(
        TAG,
        "startScreenCapture: screenConfig=$screenConfig, intent=$intent, callback=$callback" +
            ", res=$res")
    return res
  }

  fun stopAllEffects(): Int {
    val ret = engine.stopAllEffects()
    RoomLog.i(TAG, "stopAllEffects: ret=$ret")
    return ret
  }

  fun stopAudioDump(): Int {
    return engine.stopAudioDump()
  }

  fun stopAudioMixing(): Int {
    val res = engine.stopAudioMixing()
    RoomLog.i(TAG, "stopAudioMixing: ret=$res")
    return res
  }

  fun stopBeauty() {
    RoomLog.i(TAG, "stopBeauty")
    engine.stopBeauty()
  }

  fun stopChannelMediaRelay(): Int {
    val res = engine.stopChannelMediaRelay()
    RoomLog.i(TAG, "stopChannelMediaRelay: res=$res")
    return res
  }

  fun stopEffect(id: Int): Int {
    val ret = engine.stopEffect(id)
    RoomLog.i(TAG, "stopEffect: id=$id, ret=$ret")
    return ret
  }

  fun stopLastmileProbeTest(): Int {
    val ret = engine.stopLastmileProbeTest()
    RoomLog.i(TAG, "stopLastmileProbeTest: ret=$ret")
    return ret
  }

  fun stopPreview(): Int {
    val ret = engine.stopVideoPreview()
    RoomLog.i(TAG, "stopPreview: ret=$ret")
    return ret
  }

  fun stopScreenCapture() {
    RoomLog.i(TAG, "stopScreenCapture")
    engine.stopScreenCapture()
  }

  fun subscribeRemoteAudioStream(uid: Long, subscribe: Boolean): Int {
    val ret = engine.subscribeRemoteAudioStream(uid, subscribe)
    RoomLog.i(TAG, "subscribeRemoteAudioStream: uid=$uid subscribe=$subscribe, ret=$ret")
    return ret
  }

  fun subscribeRemoteAudioSubStream(uid: Long, subscribe: Boolean): Int {
    val res = engine.subscribeRemoteSubStreamAudio(uid, subscribe)
    RoomLog.i(TAG, "subscribeRemoteAudioSubStream: uid=$uid, subscribe=$subscribe, ret=$res")
    return res
  }

  fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean): Int {
    val res = engine.subscribeRemoteSubStreamVideo(uid, subscribe)
    RoomLog.i(TAG, "subscribeRemoteSubStreamVideo: uid=$uid, subscribe=$subscribe, ret=$res")
    return res
  }

  /**
   * HIGH selects the high stream; every other NEVideoStreamType value selects the low stream.
   */
  fun subscribeRemoteVideoStream(uid: Long, streamType: NEVideoStreamType, subscribe: Boolean): Int {
    val type =
        if (streamType == NEVideoStreamType.HIGH) {
          NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh
        } else {
          NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow
        }
    val res = engine.subscribeRemoteVideoStream(uid, type, subscribe)
    RoomLog.i(
        TAG,
        "subscribeRemoteVideoStream: uid=$uid, streamType=$streamType, subscribe=$subscribe," +
            " ret=$res")
    return res
  }

  fun switchCamera(): Int {
    val res = engine.switchCamera()
    RoomLog.i(TAG, "switchCamera: ret=$res")
    return res
  }

  fun updateChannelMediaRelay(
      relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration
  ): Int {
    val res = engine.updateChannelMediaRelay(relayConfiguration)
    RoomLog.i(
        TAG, "updateChannelMediaRelay: relayConfiguration=$relayConfiguration, res=$res")
    return res
  }

  fun updateLiveStreamTask(
      taskInfo: NERtcLiveStreamTaskInfo,
      callback: UpdateLiveTaskCallback
  ): Int {
    val res = engine.updateLiveStreamTask(taskInfo, callback)
    RoomLog.i(TAG, "updateLiveStreamTask: taskInfo=$taskInfo, callback=$callback, res=$res")
    return res
  }

  /**
   * Forwards to the engine's uploadSdkInfo; nothing is returned.
   */
  fun uploadLog() {
    RoomLog.i(TAG, "uploadLog")
    engine.uploadSdkInfo()
  }
}
