/*
 * Declares the IM operations the room kit relies on: SDK setup, login and logout, joining and
 * leaving chatrooms, tag updates, sending text, image and file messages, attachment downloads,
 * member queries and log upload. Results come back asynchronously through NECallback objects.
 * Events reach registered auth and chatroom message listeners. The companion exposes the
 * implementation's version string.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository

internal interface IMRepository : BaseRepository {
  fun initialize(
    context: Context,
    roomKitOptions: NERoomKitOptions,
    imConfig: NEIMServerConfig?,
    callback: NECallback<in Unit>
  )

  /**
   * Logs in with a static token, whereas loginByAuthType takes a generic token and an optional
   * authType string.
   */
  fun login(account: String, imStaticToken: String, appKey: String, callback: NECallback<in Unit>)
  fun loginByAuthType(
    uid: String,
    token: String,
    appKey: String,
    authType: String?,
    callback: NECallback<in Unit>
  )

  fun logout()
  fun addAuthListener(listener: IMAuthListener)
  fun removeAuthListener(listener: IMAuthListener)

  fun joinChatroom(
    chatroomId: String,
    nickname: String?,
    tags: String?,
    notifyTargetTags: String?,
    callback: NECallback<in Unit>?
  )

  fun leaveChatroom(chatroomId: String)
  /**
   * Registers a handler that receives pass-through data as strings; the parameter type also
   * accepts null.
   */
  fun observePassThroughData(passThroughAction: ((String) -> Unit)?)
  fun updateChatroomTags(
    chatroomId: String,
    tags: String,
    notifyTargetTags: String?,
    callback: NECallback<in Unit>?
  )

  fun updateMyChatroomInfo(chatroomId: String, nickname: String)

  /**
   * Values inside remoteExtension may be null. Both remoteExtension and callback default to null,
   * so callers can omit them, and the image and file variants follow the same pattern.
   */
  fun sendChatroomTextMessage(
    chatroomId: String,
    messageReceivers: List<String>?,
    message: String,
    remoteExtension: Map<String, Any?>? = null,
    callback: NECallback<in Unit>? = null
  )

  fun sendChatroomImageMessage(
    chatroomId: String,
    messageReceivers: List<String>?,
    messageKey: String,
    imagePath: String,
    remoteExtension: Map<String, Any?>? = null,
    callback: NECallback<in Unit>? = null
  )

  fun sendChatroomFileMessage(
    chatroomId: String,
    messageReceivers: List<String>?,
    messageKey: String,
    filePath: String,
    remoteExtension: Map<String, Any?>? = null,
    callback: NECallback<in Unit>? = null
  )

  fun addChatroomMessageListener(listener: IMChatroomMessageListener)
  fun removeChatroomMessageListener(listener: IMChatroomMessageListener)
  /**
   * Both attachment calls identify a message only by its uuid, the same value carried by every
   * IMChatroomMessage.
   */
  fun downloadAttachment(messageUuid: String, thumb: Boolean, callback: NECallback<in Unit>? = null)
  fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<in Unit>? = null)
  /**
   * Results arrive as a list of the IM SDK's ChatRoomMember objects, selected by the SDK's
   * MemberQueryType.
   */
  fun fetchChatRoomMembers(
    chatroomId: String,
    type: MemberQueryType,
    time: Long,
    limit: Int,
    callback: NECallback<in List<ChatRoomMember>>?
  )

  fun uploadLogs()

  companion object {
    // Evaluated once when the companion object is initialized, copying IMRepositoryImpl.version.
    val version: String = IMRepositoryImpl.version
  }
}
