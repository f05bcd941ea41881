/*
 * Gives a pre-meeting preview access to the camera and network features of a shared RTCRepository:
 * beauty effects, virtual background, local canvas or render, camera switching and last-mile probe
 * tests. The engine is set up lazily by initRTC, which only startPreview, setupLocalVideoRender
 * and the two probe methods call. That same setup registers rtcCallback, which turns engine probe
 * and virtual-background events into room-kit types and passes them to preview listeners through
 * postLaunch. stopPreview can release the engine and clear alreadyInitRTC, so the next
 * initialising call sets it up again.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.opengl.EGLContext
import android.text.TextUtils
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcServerAddresses
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.notifyListeners
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeOneWayResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.AuthServiceImpl
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * roomUuid is passed to both initialize and release, so one instance sets up and tears down the
 * engine under the same key.
 */
internal open class PreviewControllerImpl(private val roomUuid: String? = null) : CoroutineRunner(),
  NEPreviewRoomRtcController {

  companion object {
    private const val TAG = "PreviewControllerImpl"
  }

  private var params: NEPreviewRoomParams? = null

  private var options: NEPreviewRoomOptions? = null

  private var serverConfig: NERtcServerConfig? = null

  /**
   * Assigned only by the secondary constructor; listener notifications need this field, so they
   * need that constructor.
   */
  private lateinit var previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>

  /**
   * Resolved on first access, which can happen before initRTC for methods that skip it, such as
   * the beauty calls.
   */
  private val rtcRepository by lazy {
    RTCRepository.getInstance(null)
  }

  /**
   * Public and mutable; it is reset to false only by a successful stopPreview that also releases
   * the engine.
   */
  var alreadyInitRTC = false

  /**
   * Delegates to this(), so roomUuid is always null for previews built this way.
   */
  constructor(
    params: NEPreviewRoomParams,
    options: NEPreviewRoomOptions,
    serverConfig: NERtcServerConfig?,
    previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
  ) : this() {
    this.params = params
    this.options = options
    this.serverConfig = serverConfig
    this.previewRoomListenerRegistry = previewRoomListenerRegistry
  }

  private fun initRTC() {
    if (alreadyInitRTC) {
      return
    }
    // The flag is set before the key check, so a missing rtcKey is logged once, and later calls
    // return early until a releasing stopPreview clears the flag.
    alreadyInitRTC = true
    val rtcOption = NERtcOption()
    rtcOption.logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
    rtcOption.logLevel = RtcUtils.logLevel
    rtcOption.serverAddresses = normalizeToServerAddresses(serverConfig)
    // The cast assumes the registered auth service is AuthServiceImpl; accountInfo may still be
    // null, which the next check handles.
    val accountInfo = (NERoomKit.getInstance().getService(NEAuthService::class.java) as AuthServiceImpl).accountInfo
    // TextUtils.isEmpty is true for both null and "", so either case skips initialize and the
    // listener registration.
    if (TextUtils.isEmpty(accountInfo?.rtcKey)) {
      RoomLog.e(TAG, "initRTC bug appKey is empty")
    } else {
      rtcRepository.initialize(
        ContextRegistry.context, roomUuid, accountInfo?.rtcKey!!, rtcOption
      )
      // The callback is registered only alongside a successful initialize call, which happens
      // once per instance until stopPreview releases the engine.
      rtcRepository.addListener(rtcCallback)
    }
  }

  /**
   * Registered in initRTC only after initialize, so these overrides fire only for an engine this
   * instance started.
   */
  private var rtcCallback: NERtcCallbackEx = object : NERtcCallbackWrapper() {

    override fun onLastmileProbeResult(result: LastmileProbeResult?) {
      super.onLastmileProbeResult(result)
      // A null probe result is dropped without notifying anyone.
      result?.let {
        // The engine report is copied field by field. For example, uplink loss 5, jitter 12 and
        // bandwidth 800 become the first one-way result, and downlink values fill the second.
        notifyListenersDelay {
          it.onRtcLastmileProbeResult(
            NERoomRtcLastmileProbeResult(
              result.state,
              result.rtt,
              NERoomRtcLastmileProbeOneWayResult(
                result.uplinkReport.packetLossRate,
                result.uplinkReport.jitter,
                result.uplinkReport.availableBandwidth
              ),
              NERoomRtcLastmileProbeOneWayResult(
                result.downlinkReport.packetLossRate,
                result.downlinkReport.jitter,
                result.downlinkReport.availableBandwidth
              )
            )
          )
        }
      }
    }

    override fun onLastmileQuality(quality: Int) {
      super.onLastmileQuality(quality)
      notifyListenersDelay {
        it.onRtcLastmileQuality(quality)
      }
    }

    // Unlike the other overrides, this one does not call super before notifying.
    override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
      RoomLog.i(TAG, "preview onVirtualBackgroundSourceEnabled, enabled:$enabled，reason:$reason")
      notifyListenersDelay {
        it.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
      }
    }
  }

  private fun notifyListeners(action: (NEPreviewRoomListener) -> Unit) {
    previewRoomListenerRegistry.notifyListeners(action)
  }

  /**
   * Posts the notification through postLaunch instead of calling listeners directly inside the
   * engine callback.
   */
  private fun notifyListenersDelay(action: (NEPreviewRoomListener) -> Unit) {
    postLaunch {
      notifyListeners(action)
    }
  }

  /**
   * Returns null when no config is given, and initRTC then passes null for serverAddresses.
   * Otherwise it copies every server field and the useIPv6 flag one-to-one into a new
   * NERtcServerAddresses.
   */
  fun normalizeToServerAddresses(config: NERtcServerConfig?): NERtcServerAddresses? {
    return config?.let {
      val newAddresses = NERtcServerAddresses()
      newAddresses.channelServer = it.channelServer
      newAddresses.statisticsServer = it.statisticsServer
      newAddresses.roomServer = it.roomServer
      newAddresses.compatServer = it.compatServer
      newAddresses.nosLbsServer = it.nosLbsServer
      newAddresses.nosUploadSever = it.nosUploadSever
      newAddresses.nosTokenServer = it.nosTokenServer
      newAddresses.cloudProxyServer = it.cloudProxyServer
      newAddresses.webSocketProxyServer = it.webSocketProxyServer
      newAddresses.quicProxyServer = it.quicProxyServer
      newAddresses.mediaProxyServer = it.mediaProxyServer
      newAddresses.useIPv6 = it.useIPv6
      newAddresses
    }
  }

  /**
   * Returns the code unchanged in both branches: 0 gives 0 and -1 gives -1, so callers see the
   * engine's raw result.
   */
  internal fun handleResult(code: Int): Int {
    return if (code == 0) {
      0
    } else {
      code
    }
  }

  override fun addBeautyFilter(path: String): Int {
    RoomLog.i(TAG, "addBeautyFilter path:$path")
    return handleResult(rtcRepository.addBeautyFilter(path))
  }

  override fun addBeautySticker(path: String): Int {
    RoomLog.i(TAG, "addBeautySticker path: $path")
    return handleResult(rtcRepository.addBeautySticker(path))
  }

  override fun enableBeauty(enabled: Boolean): Int {
    RoomLog.i(TAG, "enableBeauty")
    return handleResult(rtcRepository.enableBeauty(enabled))
  }

  override fun enableVirtualBackground(
    enabled: Boolean,
    backgroundSource: NERoomVirtualBackgroundSource?
  ): Int {
    RoomLog.i(
      TAG,
      "enableVirtualBackground enabled: $enabled ,backgroundSource: $backgroundSource"
    )
    // A null backgroundSource stays null and is passed to the engine as-is; otherwise its type,
    // color, source and blur degree are copied in that order.
    val nertcSource = backgroundSource?.let {
      NERtcVirtualBackgroundSource(
        backgroundSource.backgroundSourceType,
        backgroundSource.color,
        backgroundSource.source,
        backgroundSource.blurDegree
      )
    }
    return handleResult(rtcRepository.enableVirtualBackground(enabled, nertcSource))
  }

  override fun startLastmileProbeTest(config: NERoomRtcLastmileProbeConfig): Int {
    RoomLog.i(TAG, "startLastmileProbeTest,config:$config")
    // Initialises the engine first, because a probe can be the first call made on a fresh preview.
    initRTC()
    val rtcConfig = LastmileProbeConfig()
    rtcConfig.expectedUplinkBitrate = config.expectedUplinkBitrate
    rtcConfig.expectedDownlinkBitrate = config.expectedDownlinkBitrate
    rtcConfig.probeUplink = config.probeUplink
    rtcConfig.probeDownlink = config.probeDownlink
    // Returns the engine's code directly rather than through handleResult, which gives the same
    // value.
    return rtcRepository.startLastmileProbeTest(rtcConfig)
  }

  override val isSupported: Boolean
    get() = true

  /**
   * Reports 0 no matter what the engine call returns.
   */
  override fun removeBeautyFilter(): Int {
    RoomLog.i(TAG, "removeBeautyFilter")
    rtcRepository.removeBeautyFilter()
    return 0
  }

  override fun removeBeautySticker(): Int {
    RoomLog.i(TAG, "removeBeautySticker")
    rtcRepository.removeBeautySticker()
    return 0
  }

  override fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int {
    RoomLog.i(TAG, "setBeautyEffect beautyType: $beautyType, level: $level")
    // Maps by ordinal, so both enums must list their types in the same order. The third room type
    // becomes the third engine type, and an ordinal past the end of the engine enum throws
    // ArrayIndexOutOfBoundsException.
    return handleResult(
      rtcRepository.setBeautyEffect(
        NERtcBeautyEffectType.values()[beautyType.ordinal], level
      )
    )
  }

  override fun setBeautyFilterLevel(level: Float): Int {
    RoomLog.i(TAG, "setBeautyFilterLevel level: $level")
    return handleResult(rtcRepository.setBeautyFilterLevel(level))
  }

  /**
   * Forwarded without initRTC; the frame callback is handed straight to the repository.
   */
  override fun setVideoFrameCallback(enable: Boolean, callback: (NERoomVideoFrame) -> NERoomVideoFrame) {
    RoomLog.i(TAG, "setVideoFrameCallback")
    rtcRepository.setVideoFrameCallback(enable, callback)
  }

  override fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
    RoomLog.i("RtcControllerImpl", "setupLocalVideoCanvas")
    return handleResult(rtcRepository.setupLocalVideoCanvas(videoView))
  }

  override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
    RoomLog.i(TAG, "setupLocalVideoRender: videoRender=$videoRender")

    // Unlike setupLocalVideoCanvas, this overload initialises the engine before binding the
    // renderer.
    initRTC()
    return handleResult(
      rtcRepository.setupLocalVideoCanvas(videoRender)
    )
  }

  override fun startBeauty(): Int {
    RoomLog.i(TAG, "startBeauty")
    return handleResult(rtcRepository.startBeauty())
  }

  override fun startPreview(): Int {
    RoomLog.i(TAG, "startPreview")
    initRTC()
    return handleResult(rtcRepository.startPreview())
  }

  override fun startPreview(videoView: NERoomVideoView): Int {
    RoomLog.i(TAG, "startPreview, videoView:$videoView")
    initRTC()
    // The canvas is bound before preview starts. A non-zero code here skips startPreview and is
    // returned unchanged.
    val ret = rtcRepository.setupLocalVideoCanvas(videoView)
    return if (ret == 0) {
      handleResult(rtcRepository.startPreview())
    } else {
      ret
    }
  }

  override fun stopBeauty(): Int {
    RoomLog.i(TAG, "stopBeauty")
    // Like removeBeautySticker, this ignores the engine result and always returns 0.
    rtcRepository.stopBeauty()
    return 0
  }

  override fun stopLastmileProbeTest(): Int {
    RoomLog.i(TAG, "stopLastmileProbeTest")
    // Initialises the engine too, so stopping a probe on a fresh instance first sets up RTC and
    // registers the callback.
    initRTC()
    return rtcRepository.stopLastmileProbeTest()
  }

  // A room controller keeps the RTC engine alive after the preview stops
  override fun stopPreview(): Int {
    // The check is on the runtime type, so an open subclass that also implements
    // NERoomRtcController passes false here.
    return stopPreview((this is NERoomRtcController).not())
  }

  override fun stopPreview(releaseRtc: Boolean): Int {
    RoomLog.i(TAG, "stopPreview: releaseRtc=$releaseRtc")
    val result = rtcRepository.stopPreview()
    // The engine is released only after a successful stop, and the next call initialises it
    // again; a failed stopPreview leaves it initialised so the caller can retry.
    if (result == 0 && releaseRtc) {
      rtcRepository.release(roomUuid)
      alreadyInitRTC = false
    }
    return handleResult(result)
  }

  /**
   * Read without initRTC; the value from the repository's EGL base is cast to
   * android.opengl.EGLContext, and the cast throws if it is another type.
   */
  override val eglContext: EGLContext
    get() = rtcRepository.getOrCreateEglBase().eglBaseContext.eglContext as EGLContext

  /**
   * Forwarded without initRTC, so it acts on whatever engine state the repository holds.
   */
  override fun switchCamera(): Int {
    RoomLog.i(TAG, "switchCamera")
    return handleResult(rtcRepository.switchCamera())
  }
}
