/*
 * Draws video frames from the RTC engine into a Flutter texture and reports render events to Dart.
 * The engine pushes each VideoFrame through onFrame. The first call schedules
 * SurfaceTextureRenderer setup on the main thread against the texture entry's SurfaceTexture, and
 * frames are drawn only after that setup has run. First-frame and resolution events come back
 * through rendererEvents and go to an EventChannel named after the texture id. dispose stops any
 * pending setup, releases the renderer and frees the texture entry.
 */
package com.netease.yunxin.flutter.plugins.roomkit.rtc

import android.graphics.SurfaceTexture
import com.netease.lava.api.IVideoRender
import com.netease.lava.webrtc.EglBase
import com.netease.lava.webrtc.VideoFrame
import com.netease.yunxin.lite.video.VideoViewActionListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.view.TextureRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FlutterVideoRenderer(messenger: BinaryMessenger, private val entry: TextureRegistry.SurfaceTextureEntry, sharedEglContext: EglBase.Context?) : IVideoRender, EventChannel.StreamHandler {

  /**
   * The main-thread setup coroutine reads this flag; it is volatile so that a dispose from any
   * thread is seen there.
   */
  @Volatile
  private var disposed: Boolean = false

  /**
   * isInitializeCalled keeps setup from being scheduled twice. isInitialized turns true only after
   * setup has run.
   */
  private var isInitializeCalled: Boolean = false
  private var isInitialized: Boolean = false
  private var isMirror: Boolean = false
  /**
   * Stays null until the user picks a mirror setting. Any non-null value makes setMirror ignore
   * SDK requests.
   */
  private var userRequestedMirror: Boolean? = null

  /**
   * onListen sets this and onCancel clears it. Events fired while no Dart listener is attached are
   * lost.
   */
  var eventSink: EventChannel.EventSink? = null

  private val id: Long = entry.id()

  private val texture: SurfaceTexture = entry.surfaceTexture()

  private var surfaceTextureRenderer: SurfaceTextureRenderer? = SurfaceTextureRenderer("SurfaceTextureRenderer/$id")

  private val eventChannel: EventChannel

  private var sharedEglContext: EglBase.Context? = null

  init {
    // The channel name includes the texture id, so each renderer has its own stream; for example,
    // texture 7 uses NERoomKitFlutterVideoRenderer/Texture7.
    eventChannel = EventChannel(messenger, "NERoomKitFlutterVideoRenderer/Texture$id")
    eventChannel.setStreamHandler(this)
    if (sharedEglContext != null) {
      this.sharedEglContext = sharedEglContext
    }
  }

  private val rendererEvents = object : RendererEvents {

    override fun onFirstFrameRendered() {
      // Events are posted to the main thread because a Flutter EventSink must be used from the
      // platform thread.
      GlobalScope.launch(Dispatchers.Main) {
        eventSink?.success(mapOf( "id" to id, "event" to "onFirstFrameRendered"))
      }
    }

    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
      GlobalScope.launch(Dispatchers.Main) {
        eventSink?.success(mapOf("id" to id, "event" to "onFrameResolutionChanged", "width" to width, "height" to height, "rotation" to rotation))
      }
    }

  }

  // Lazily sets up the renderer on the main thread when the first frame arrives.
  private fun ensureRenderInitialized() {
    if (isInitializeCalled) {
      return
    }
    isInitializeCalled = true
    // Main.immediate runs the block inline when already on the main thread and posts it otherwise.
    // A dispose that lands before a posted block runs makes it return without touching released
    // objects.
    GlobalScope.launch(Dispatchers.Main.immediate) {
      if (disposed) {
        return@launch
      }
      this@FlutterVideoRenderer.surfaceTextureRenderer?.init(sharedEglContext, rendererEvents)
      this@FlutterVideoRenderer.surfaceTextureRenderer?.surfaceCreated(texture)
      isInitialized = true
    }
  }

  override fun clearImage() {
    surfaceTextureRenderer?.clearImage()
  }

  fun dispose() {
    // The flag is set first so that a setup still queued on the main thread bails out instead of
    // initializing a released renderer.
    disposed = true
    eventChannel.setStreamHandler(null)
    surfaceTextureRenderer?.release()
    surfaceTextureRenderer = null
    sharedEglContext = null
    // Releasing the entry frees the Flutter texture, so nothing here may be used afterwards.
    entry.release()
  }

  override fun getVideoBufferType(): IVideoRender.VideoBufferType {
    return IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA
  }

  fun id(): Long {
    return id
  }

  override fun isExternalRender(): Boolean {
    return true
  }

  override fun isMirror(): Boolean {
    return isMirror
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
  }

  override fun onFrame(videoFrame: VideoFrame) {
    // Every frame calls this, but only the first one schedules setup. Frames that arrive before
    // setup completes are skipped, not buffered.
    ensureRenderInitialized()
    if (isInitialized) {
      surfaceTextureRenderer?.onFrame(videoFrame)
    }
  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
    eventSink = events
  }

  internal fun prepareToAttach() = surfaceTextureRenderer?.prepareToAttach()

  override fun setExternalRender(isExternalRender: Boolean) {

  }

  // Mirror requests from the SDK are ignored once the user has set one explicitly.
  override fun setMirror(isMirror: Boolean) {
    if (userRequestedMirror != null) {
      return
    }
    // With no user choice recorded, the SDK's value is stored for isMirror and applied to the
    // drawn image.
    this.isMirror = isMirror
    surfaceTextureRenderer?.setMirror(isMirror)
  }

  internal fun setRequestedMirror(isMirror: Boolean) {
    // Only the user's requests come through here and are recorded. After that, later SDK mirror
    // requests return early.
    userRequestedMirror = isMirror
    this.isMirror = isMirror
    surfaceTextureRenderer?.setMirror(isMirror)
  }

  override fun setScalingType(scalingType: IVideoRender.ScalingType) {

  }

  override fun setVideoBufferType(videoBufferType: IVideoRender.VideoBufferType) {

  }

  override fun setViewActionListener(listener: VideoViewActionListener?, streamType: Int) {

  }

  interface RendererEvents {
    fun onFirstFrameRendered()
    fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int)
  }
}
