/*
 * Serves the Flutter side's chat-room calls over the Pigeon RoomChatControllerApi channel by
 * forwarding each one to the chat controller of the room named by roomUuid. onAttachedToEngine
 * must run first to register this object as the channel handler, and onDetachedFromEngine clears
 * it. Each request method resolves the room through the lazily fetched room service. It then
 * either passes the Pigeon result to the SDK call via simpleCallback() or, when no room context or
 * chat controller turns up, replies at once with roomContextNotFound. The member query builds its
 * reply through chatRoomMembersResponse instead, including the not-found reply.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomChatControllerPlatform : Pigeon.RoomChatControllerApi, IPlatform {

  /**
   * Looked up on first use rather than at construction, so NERoomKit.instance is first read when a
   * handler first runs; every handler shares this one service reference.
   */
  private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

  /**
   * Turns an SDK member-list outcome into the Pigeon reply by widening the code to Long and
   * copying just nick and avatar of each member; a null list yields an empty member list rather
   * than a null one.
   */
  private fun chatRoomMembersResponse(
      code: Int,
      msg: String?,
      list: List<NEChatroomMember>?
  ): Pigeon.ChatRoomMembersResponse {
    val members = arrayListOf<Pigeon.ChatRoomMember>()
    list?.forEach {
      members.add(
        Pigeon.ChatRoomMember.Builder()
          .setNick(it.nick)
          .setAvatar(it.avatar)
          .build()
      )
    }
    return Pigeon.ChatRoomMembersResponse.Builder()
      .setCode(code.toLong())
      .setMsg(msg)
      .setChatRoomMembers(members).build()
  }

  override fun cancelDownloadAttachment(
      roomUuid: String,
      messageUuid: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Two-step null chain: a missing room context and a room without a chat controller both end in
    // the same roomContextNotFound reply, sent synchronously without calling the SDK.
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.cancelDownloadAttachment(messageUuid, result?.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun downloadAttachment(
      roomUuid: String,
      messageUuid: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.downloadAttachment(messageUuid, result?.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun fetchChatRoomMembers(
      roomUuid: String,
      queryType: Long,
      limit: Long,
      result: Pigeon.Result<Pigeon.ChatRoomMembersResponse>
  ) {
    // Unknown query type codes fall back to NORMAL
    val query = when (queryType) {
      1L -> NEChatroomMemberQueryType.ONLINE_NORMAL
      2L -> NEChatroomMemberQueryType.GUEST_DESC
      3L -> NEChatroomMemberQueryType.GUEST_ASC
      else -> NEChatroomMemberQueryType.NORMAL
    }
    // limit is narrowed with toInt, which keeps the low 32 bits, so 50 stays 50 but 4294967346
    // also becomes 50, and values past Int.MAX_VALUE can turn negative. On a missing context the
    // reply reuses roomContextNotFound's code and message with a null list, which becomes an empty
    // member list.
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.fetchChatroomMembers(
        query,
        limit.toInt(),
        object : NECallback<List<NEChatroomMember>> {
          // Success and failure alike reach Dart through result.success, with the SDK code and
          // message carried inside the response, so the Dart side has to inspect code instead of
          // expecting an error.
          override fun onResult(code: Int, message: String?, data: List<NEChatroomMember>?) {
            result.success(chatRoomMembersResponse(code, message, data))
          }
        }
      )
    } ?: result.success(chatRoomMembersResponse(roomContextNotFound.code.toInt(), roomContextNotFound.msg, null))
  }

  override fun joinChatroom(
      roomUuid: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.joinChatroom(result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun leaveChatroom(
      roomUuid: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.leaveChatroom(result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Registers this instance as the handler for the RoomChatControllerApi channels on this
    // messenger; Dart calls reach the methods above only after this runs.
    Pigeon.RoomChatControllerApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Passing null unregisters the handlers set in onAttachedToEngine for this messenger.
    Pigeon.RoomChatControllerApi.setUp(binding.binaryMessenger, null)
  }

  override fun sendBroadcastTextMessage(
      roomUuid: String,
      message: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.sendBroadcastTextMessage(message, result.simpleCallback())
    } ?: result.success(roomContextNotFound)

  }

  override fun sendDirectTextMessage(
      roomUuid: String,
      userUuid: String,
      message: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.sendDirectTextMessage(userUuid, message, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun sendFileMessage(
      roomUuid: String,
      messageUuid: String,
      filePath: String,
      userUuids: List<String>,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.sendFileMessage(messageUuid, filePath, userUuids, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun sendGroupTextMessage(
      roomUuid: String,
      userUuids: List<String>,
      message: String,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.sendGroupTextMessage(userUuids, message, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }

  override fun sendImageMessage(
      roomUuid: String,
      messageUuid: String,
      imagePath: String,
      userUuids: List<String>,
      result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.chatController?.let { chatController ->
      chatController.sendImageMessage(messageUuid, imagePath, userUuids, result.simpleCallback())
    } ?: result.success(roomContextNotFound)
  }
}
