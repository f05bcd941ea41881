/*
 * Exposes the whiteboard operations of a joined room to Flutter and registers the platform view
 * factory that renders the whiteboard. Each call first looks up the room context by roomUuid
 * through NERoomService. When no context is found, it answers with roomContextNotFound through
 * result.success rather than through an error. Synchronous SDK results become responses via
 * consequence(), and asynchronous ones via simpleCallback.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.*
import com.netease.yunxin.flutter.plugins.roomkit.whiteboard.WhiteboardViewFactory
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomWhiteboardControllerPlatform : RoomWhiteboardControllerApi, IPlatform {
  private val roomService  by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

  override fun onAttachedToEngine(binding : FlutterPlugin.FlutterPluginBinding) {
    RoomWhiteboardControllerApi.setUp(binding.binaryMessenger, this)
    // The view type string has to match the one the Dart side uses to create the whiteboard
    // platform view.
    binding.platformViewRegistry.registerViewFactory("com.netease.yunxin.flutter.plugins.roomkit/whiteboardView", WhiteboardViewFactory());
  }

  override fun onDetachedFromEngine(binding : FlutterPlugin.FlutterPluginBinding) {
    RoomWhiteboardControllerApi.setUp(binding.binaryMessenger, null)
  }

  override fun setCanvasBackgroundColor(
    roomUuid: String,
    color: String,
    result: Result<SimpleResponse>
  ) {
    val roomContext = roomService.getRoomContext(roomUuid)
    if (null != roomContext) {
      result.success(roomContext.whiteboardController.setCanvasBackgroundColor(color).consequence())
    } else {
      result.success(roomContextNotFound)
    }
  }

  override fun lockCameraWithContent(
    roomUuid: String,
    offset: Long,
    scale: Long,
    result: Result<SimpleResponse>
  ) {
    val roomContext = roomService.getRoomContext(roomUuid)
    if (null != roomContext) {
      // Both values are narrowed from Long to Int, which keeps only the low 32 bits, so an offset
      // of 4294967297 arrives as 1.
      result.success(roomContext.whiteboardController.lockCameraWithContent(offset.toInt(), scale.toInt()).consequence())
    } else {
      result.success(roomContextNotFound)
    }
  }

  override fun setEnableDraw(
    roomUuid: String,
    enable: Boolean,
    result: Result<SimpleResponse>
  ) {
    val roomContext = roomService.getRoomContext(roomUuid)
    if (null != roomContext) {
      // The return value of setEnableDraw is not inspected, so success code 0 is reported whenever
      // the context exists.
      roomContext.whiteboardController.setEnableDraw(enable)
      result.success(0.consequence())
    } else {
      result.success(roomContextNotFound)
    }
  }

  override fun startWhiteboardShare(roomUuid: String, result: Result<SimpleResponse>) {
    val roomContext = roomService.getRoomContext(roomUuid)
    // The elvis branch runs when the safe-call chain yields null, which happens when no context
    // exists for roomUuid. Otherwise the SDK answers later through simpleCallback.
    roomContext?.whiteboardController?.startWhiteboardShare(simpleCallback(result))?: result.success(roomContextNotFound)
  }

  override fun stopMemberWhiteboardShare(
    roomUuid: String,
    userUuid: String,
    result: Result<SimpleResponse>
  ) {
    val roomContext = roomService.getRoomContext(roomUuid)
    roomContext?.whiteboardController?.stopMemberWhiteboardShare(userUuid, simpleCallback(result))?: result.success(roomContextNotFound)
  }

  override fun stopWhiteboardShare(roomUuid: String, result: Result<SimpleResponse>) {
    val roomContext = roomService.getRoomContext(roomUuid)
    roomContext?.whiteboardController?.stopWhiteboardShare(simpleCallback(result))?: result.success(roomContextNotFound)
  }
}
