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
    options: NERoomKitOptions,
    serverConfig: NEIMServerConfig,
    callback: NECallback<Unit>
  )

  fun login(account: String, token: String, extra: String?, callback: NECallback<Unit>)
  fun loginByAuthType(
    account: String,
    authType: String,
    token: String,
    extra: String?,
    callback: NECallback<Unit>
  )

  fun logout()
  fun addAuthListener(listener: IMAuthListener)
  fun removeAuthListener(listener: IMAuthListener)

  fun joinChatroom(
    roomId: String,
    account: String,
    token: String,
    nick: String,
    callback: NECallback<Unit>
  )

  /**
   * leaveChatroom and logout take no callback, so their completion is never reported to the
   * caller.
   */
  fun leaveChatroom(roomId: String)
  fun observePassThroughData(observer: (String) -> Unit)
  fun updateChatroomTags(
    roomId: String,
    tagKey: String,
    tagValue: String,
    callback: NECallback<Unit>
  )

  fun updateMyChatroomInfo(nick: String, avatar: String)

  /**
   * extension and callback default to null here and in the image and file variants.
   */
  fun sendChatroomTextMessage(
    roomId: String,
    toAccounts: List<String>,
    text: String,
    extension: Map<String, Any>? = null,
    callback: NECallback<Unit>? = null
  )

  fun sendChatroomImageMessage(
    roomId: String,
    toAccounts: List<String>,
    path: String,
    displayName: String,
    extension: Map<String, Any>? = null,
    callback: NECallback<Unit>? = null
  )

  fun sendChatroomFileMessage(
    roomId: String,
    toAccounts: List<String>,
    path: String,
    displayName: String,
    extension: Map<String, Any>? = null,
    callback: NECallback<Unit>? = null
  )

  fun addChatroomMessageListener(listener: IMChatroomMessageListener)
  fun removeChatroomMessageListener(listener: IMChatroomMessageListener)
  /**
   * Attachments are addressed only by message uuid, and cancelDownloadAttachment takes the same
   * key.
   */
  fun downloadAttachment(uuid: String, thumb: Boolean, callback: NECallback<Unit>? = null)
  fun cancelDownloadAttachment(uuid: String, callback: NECallback<Unit>? = null)
  /**
   * The callback's list is nullable, so callers must handle null as well as empty results.
   */
  fun fetchChatRoomMembers(
    roomId: String,
    queryType: MemberQueryType,
    time: Long,
    limit: Int,
    callback: NECallback<List<ChatRoomMember>?>
  )

  fun uploadLogs()

  companion object {
    // Taken from IMRepositoryImpl when the companion initialises, so this interface depends on
    // that class.
    val version: String = IMRepositoryImpl.version
  }
}
