/*
 * Serves the Flutter side's room-management calls over the Pigeon RoomContextApi channel, handing
 * each one to the SDK room context found by roomUuid. onAttachedToEngine registers this object as
 * the channel handler and onDetachedFromEngine removes it, so calls arrive only in between. Each
 * handler looks up the context through the lazily fetched room service and passes the Pigeon
 * result to the SDK via simpleCallback(). If no context is found, it replies straight away with
 * roomContextNotFound and the SDK is not called.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomContextPlatform : Pigeon.RoomContextApi, IPlatform {

  /**
   * Resolved on first use, so NERoomKit.instance is not touched when this object is built.
   */
  private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

  override fun changeMemberRole(
      roomUuid: String,
      userUuid: String,
      role: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Unlike the chat handlers, only the room context has to exist here; every argument other than
    // roomUuid goes to the SDK unchanged, including role as a raw string.
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.changeMemberRole(userUuid, role, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun changeMyName(
      roomUuid: String,
      name: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.changeMyName(name, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun deleteMemberProperty(
      roomUuid: String,
      userUuid: String,
      key: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.deleteMemberProperty(userUuid, key, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun deleteRoomProperty(
      roomUuid: String,
      key: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.deleteRoomProperty(key, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun endRoom(
      roomUuid: String,
      endAll: Boolean,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // endAll is forwarded as given, with no check of the caller's role at this layer.
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.endRoom(endAll, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun handOverMyRole(
      roomUuid: String,
      userUuid: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.handOverMyRole(userUuid, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun kickMemberOut(
      roomUuid: String,
      userUuid: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.kickMemberOut(userUuid, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun leaveRoom(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.leaveRoom(result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun lockRoom(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.lockRoom(result.simpleCallback())
    } ?: result.success(roomContextNotFound)

  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Registers this instance for the RoomContextApi channels on the messenger; the null passed in
    // onDetachedFromEngine undoes it.
    Pigeon.RoomContextApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomContextApi.setUp(binding.binaryMessenger, null)
  }

  override fun unlockRoom(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.unlockRoom(result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun updateMemberProperty(
      roomUuid: String,
      userUuid: String,
      key: String,
      value: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.updateMemberProperty(userUuid, key, value, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun updateRoomProperty(
      roomUuid: String,
      key: String,
      value: String,
      cas: String?,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // cas is nullable and handed over untouched, and key and value are not validated here, so any
    // rule about them is left to the SDK.
    roomService.getRoomContext(roomUuid)?.let { roomContext ->
      roomContext.updateRoomProperty(key, value, cas, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }
}
