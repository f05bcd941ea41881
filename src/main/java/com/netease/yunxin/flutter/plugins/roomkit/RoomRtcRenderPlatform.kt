/*
 * Bridges Flutter video-render calls to the room kit's RTC controllers. Each renderer wraps a
 * Flutter surface texture and is stored under its texture id, which is returned to Dart and passed
 * back in every later call. onAttachedToEngine must run first, because it registers this handler
 * and sets the texture registry and messenger that renderer creation reads. A renderer normally
 * goes through create, setup for a local or remote stream, detach, and dispose. An empty room id
 * sends local calls to the preview room's controller.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context
import android.opengl.EGLContext
import android.text.TextUtils
import com.netease.lava.webrtc.EglBase
import com.netease.lava.webrtc.EglBase10
import com.netease.lava.webrtc.EglBase14
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.flutter.plugins.roomkit.rtc.FlutterVideoRenderer
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.view.TextureRegistry

class RoomRtcRenderPlatform : Pigeon.RoomRtcVideoRender, IPlatform {

  private lateinit var registry: TextureRegistry
  private lateinit var messenger: BinaryMessenger
  private val roomService: NERoomService by lazy {
    NERoomKit.instance.getService(NERoomService::class.java)
  }

  private var context: Context? = null
  /**
   * Entries are keyed by texture id as a decimal string, so texture 7 is stored under "7". Each
   * entry also keeps the room id it was created with, so later calls can find the same controller
   * again.
   */
  private val renderers = HashMap<String, RenderEntry>()

  /**
   * Wraps the controller's raw EGL context for the WebRTC renderer. An android.opengl context
   * gives the EGL14 form, a khronos context gives the EGL10 form, and any other object gives null.
   */
  private fun getEglBaseContext(eglContext: Any): EglBase.Context? {
    if (eglContext is EGLContext) {
      return EglBase14.Context(eglContext)
    } else if (eglContext is javax.microedition.khronos.egl.EGLContext) {
      return EglBase10.Context(eglContext)
    }
    return null
  }

  override fun createVideoRenderer(
    roomUuid: String,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // An empty room id means the renderer belongs to the preview room
    val eglContext = if (TextUtils.isEmpty(roomUuid)) {
      roomService.previewRoomContext?.previewController?.eglContext
    } else ofRtcController(roomUuid)?.eglContext
    // When there is no EGL context, because the room or preview is not found, no texture is
    // created and the caller gets the room-not-found response.
    if (eglContext != null) {
      val textureEntry = registry.createSurfaceTexture()
      val render: FlutterVideoRenderer =
        FlutterVideoRenderer(
          messenger,
          textureEntry,
          getEglBaseContext(eglContext)
        )
      renderers[textureEntry.id().toString()] = RenderEntry(roomUuid, render)
      // The texture id goes back as the response code, and Dart uses it as the handle for all
      // later calls.
      result.success(
        Pigeon.SimpleResponse
          .Builder()
          .setCode(textureEntry.id())
          .build()
      )
    }  else {
      result.success(getRoomContextNotFound())
    }
  }

  override fun detachLocalVideoRenderer(handle: Boolean, textureId: Long, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    renderers[textureId.toString()]?.let { r ->
      if (handle) {
        // Detaching with handle set is refused with code -1. Otherwise the local render is cleared
        // by passing null to the same controller that was chosen at creation.
        result.success((-1).consequence("not support"))
      } else {
        val controller = if (TextUtils.isEmpty(r.roomUuid)) {
          roomService.previewRoomContext?.previewController
        } else ofRtcController(r.roomUuid)
        result.success(
          (controller?.setupLocalVideoRender(null)?.consequence()
            ?: getRoomContextNotFound()))
      }
    } ?: result.success((-1).consequence("renderer not found"))
  }

  override fun detachRemoteVideoRenderer(
    userUuid: String, alsoSub: Boolean,
    textureId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // The entry stays in the map after detaching, so the same texture can be set up again or
    // disposed later.
    renderers[textureId.toString()]?.let { r ->
      result.success(ofRtcController(r.roomUuid)?.run {
        // alsoSub chooses the sub-stream render instead of the main stream render for that user.
        if (alsoSub) setupRemoteVideoSubStreamRender(null, userUuid).consequence()
        else setupRemoteVideoRender(null, userUuid).consequence()
      } ?: getRoomContextNotFound())
    } ?: result.success((-1).consequence("renderer not found"))
  }

  override fun disposeVideoRenderer(textureId: Long, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    renderers[textureId.toString()]?.let {
      // The entry is removed from the map before dispose, so a second dispose on the same id
      // returns -1.
      renderers.remove(textureId.toString())
      it.render.dispose()
      result.success(0.consequence())
    } ?: result.success((-1).consequence())
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomRtcVideoRender.setUp(binding.binaryMessenger, this)
    registry = binding.textureRegistry
    messenger = binding.binaryMessenger
    context = binding.applicationContext
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Passing null unregisters this object from the channels it was bound to in
    // onAttachedToEngine.
    Pigeon.RoomRtcVideoRender.setUp(binding.binaryMessenger, null)
  }

  override fun setMirror(
    textureId: Long,
    mirror: Boolean,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    renderers[textureId.toString()]?.let {
      it.render.setRequestedMirror(mirror)
      result.success(0.consequence())
    } ?: result.success((-1).consequence())
  }

  override fun setupLocalVideoRenderer(
    textureId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    renderers[textureId.toString()]?.let { r ->
      val controller = if (TextUtils.isEmpty(r.roomUuid)) {
        roomService.previewRoomContext?.previewController
      } else ofRtcController(r.roomUuid)
      result.success(
        controller?.let {
          // prepareToAttach runs before the renderer is handed to the controller. If no controller
          // is found, the renderer is left untouched and the room-not-found response is sent.
          r.render.prepareToAttach()
          controller.setupLocalVideoRender(r.render).consequence()
        } ?: getRoomContextNotFound())
    } ?: result.success((-1).consequence("renderer not found"))
  }

  override fun setupRemoteSubStreamVideoRenderer(
    userUuid: String,
    textureId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    renderers[textureId.toString()]?.let { r ->
      val controller = ofRtcController(r.roomUuid)
      result.success(
        controller?.let {
          r.render.prepareToAttach()
          controller.setupRemoteVideoSubStreamRender(r.render, userUuid).consequence()
        } ?: getRoomContextNotFound())
    } ?: result.success((-1).consequence("renderer not found"))
  }

  override fun setupRemoteVideoRenderer(
    userUuid: String,
    textureId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    renderers[textureId.toString()]?.apply {
      val controller = ofRtcController(roomUuid)
      result.success(
        controller?.let {
          render.prepareToAttach()
          controller.setupRemoteVideoRender(render, userUuid).consequence()
        } ?: getRoomContextNotFound())
    } ?: result.success((-1).consequence())
  }

  /**
   * Returns null when the room service has no context for roomUuid, or when that context has no
   * RTC controller.
   */
  private fun ofRtcController(roomUuid: String): NERoomRtcController? {
    return roomService.getRoomContext(roomUuid)?.rtcController
  }
}
