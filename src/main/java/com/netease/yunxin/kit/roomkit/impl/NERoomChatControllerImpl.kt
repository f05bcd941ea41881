/*
 * Connects a room's chat features to an IM chatroom repository. Sends, downloads, joins, leaves
 * and member queries are forwarded to the repository, and incoming chatroom messages are converted
 * into room message objects for the room listeners. The chatroom id sets whether the feature is
 * supported. The room data supplies the local member's identity and a uid-to-member lookup for
 * sender names. The message listener is registered at construction only when supported; destroy
 * removes it and then leaves the chatroom.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomFileMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomImageMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomNotificationMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomTextMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils

internal class NERoomChatControllerImpl(
  private val chatroomId: String?,
  private val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  private val imRepository: IMRepository,
) : NERoomChatController, IDestroyable, CoroutineRunner() {

  /**
   * True only for a non-null, non-empty id, and fixed for the controller's lifetime.
   */
  private val supported = !chatroomId.isNullOrEmpty()

  /**
   * Attaches the sender and recipients so that receivers can recover them with
   * parseChatroomMessageExtension. For example, toAccounts ["a","b"] gives {fromAccount: local
   * uuid, toAccounts: ["a","b"]}. Null or an empty list gives only the fromAccount entry, so a
   * broadcast and an empty group produce the same map.
   */
  private fun buildMessageExtension(toAccounts: List<String>?): HashMap<String, Any> {
    return HashMap<String, Any>().apply {
      this[EXTENSION_KEY_FROM_ACCOUNT] = roomData.localMember.userUuid
      if (!toAccounts.isNullOrEmpty()) {
        this[EXTENSION_KEY_TO_ACCOUNTS] = toAccounts
      }
    }
  }

  /**
   * Shared by the broadcast, direct and group sends; receivers is null for a broadcast and a
   * one-element list for a direct message.
   */
  private fun sendTextMessageInner(
    receivers: List<String>?,
    message: String,
    callback: NECallback<Unit>?,
  ) {
    // The !! relies on chatroomId being non-null whenever this block runs.
    ensureSupportedThenRun(this@NERoomChatControllerImpl, callback) {
      imRepository.sendChatroomTextMessage(
        chatroomId!!,
        receivers,
        message,
        buildMessageExtension(receivers),
        callback,
      )
    }
  }

  override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "Cancel download attachment: messageUuid=$messageUuid")
    ensureSupportedThenRun(this@NERoomChatControllerImpl, callback) {
      imRepository.cancelDownloadAttachment(messageUuid, callback)
    }
  }

  /**
   * The listener is removed first so no further messages reach room listeners. Leaving then runs
   * with no callback, so its outcome is not reported.
   */
  override fun destroy() {
    imRepository.removeChatroomMessageListener(messageListener)
    leaveChatroom(null)
  }

  override fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "Download attachment: messageUuid=$messageUuid")
    ensureSupportedThenRun(this@NERoomChatControllerImpl, callback) {
      imRepository.downloadAttachment(messageUuid, false, callback)
    }
  }

  override fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    callback: NECallback<List<NEChatroomMember>>?,
  ) {
    // An exhaustive when over the enum, so a new query type will not compile until it is mapped
    // here.
    val memberQueryType = when (type) {
      NEChatroomMemberQueryType.GUEST_ASC -> MemberQueryType.GUEST_ASC
      NEChatroomMemberQueryType.GUEST_DESC -> MemberQueryType.GUEST_DESC
      NEChatroomMemberQueryType.NORMAL -> MemberQueryType.NORMAL
      NEChatroomMemberQueryType.ONLINE_NORMAL -> MemberQueryType.ONLINE_NORMAL
    }
    ensureSupportedThenRun(this@NERoomChatControllerImpl, callback) {
      imRepository.fetchChatRoomMembers(chatroomId!!, memberQueryType, 0L, limit,
        object : NECallback2<List<ChatRoomMember>>() {
          override fun onSuccess(data: List<ChatRoomMember>?) {
            if (data != null) {
              // Each member keeps only nick and avatar, in repository order. An empty list still
              // succeeds with an empty result.
              val result = mutableListOf<NEChatroomMember>().apply {
                data.forEach { member ->
                  add(NEChatroomMember(member.nick, member.avatar))
                }
              }
              callback?.onResult(0, "Success", result)
            } else {
              callback?.let {
                CallbackExt.onResult(it, -1, "fetchChatRoomMembers but data is empty")
              }
            }
          }

          // The repository's error code and message are passed through unchanged.
          override fun onError(code: Int, message: String?) {
            callback?.let { CallbackExt.onResult(it, code, message) }
          }
        })
    }
  }

  override val isSupported: Boolean
    get() = supported

  override fun joinChatroom(callback: NECallback<Unit>?) {
    ensureSupportedThenRun(this@NERoomChatControllerImpl, callback) {
      // Joins under the local member's display name, with tags derived from the member's role name
      // plus the notify tags.
      imRepository.joinChatroom(chatroomId!!,
        roomData.localMember.name,
        RoomUtils.getChatroomTags(roomData.localMember.role.name),
        RoomUtils.getChatroomNotifyTags(),
        callback)
    }
  }

  /**
   * Does not go through ensureSupportedThenRun and checks only for null, so an empty id is still
   * passed to the repository. Success is reported right after the call, because the repository's
   * leave takes no callback.
   */
  override fun leaveChatroom(callback: NECallback<Unit>?) {
    val id = chatroomId
    if (id != null) {
      imRepository.leaveChatroom(id)
      callback?.let {
        CallbackExt.successWith(it, Unit)
      }
    } else {
      callback?.let {
        CallbackExt.failure(it)
      }
    }
  }

  override fun sendBroadcastTextMessage(message: String, callback: NECallback<Unit>?) {
    sendTextMessageInner(null, message, callback)
  }

  /**
   * Wraps the single user in a list, so the extension carries exactly one recipient.
   */
  override fun sendDirectTextMessage(userUuid: String, message: String, callback: NECallback<Unit>?) {
    sendTextMessageInner(listOf(userUuid), message, callback)
  }

  override fun sendFileMessage(
    messageUuid: String,
    filePath: String,
    userUuids: List<String>?,
    callback: NECallback<Unit>?,
  ) {
    // The message uuid is supplied by the caller rather than generated here.
    RoomLog.i(TAG, "sendFileMessage: userUuids=$userUuids, filePath=$filePath")
    ensureSupportedThenRun(this@NERoomChatControllerImpl, callback) {
      imRepository.sendChatroomFileMessage(
        chatroomId!!,
        userUuids,
        messageUuid,
        filePath,
        buildMessageExtension(userUuids),
        callback,
      )
    }
  }

  override fun sendGroupTextMessage(
    userUuids: List<String>,
    message: String,
    callback: NECallback<Unit>?,
  ) {
    sendTextMessageInner(userUuids, message, callback)
  }

  override fun sendImageMessage(
    messageUuid: String,
    imagePath: String,
    userUuids: List<String>?,
    callback: NECallback<Unit>?,
  ) {
    RoomLog.i(TAG, "sendImageMessage: userUuids=$userUuids, filePath=$imagePath")
    ensureSupportedThenRun(this@NERoomChatControllerImpl, callback) {
      imRepository.sendChatroomImageMessage(
        chatroomId!!,
        userUuids,
        messageUuid,
        imagePath,
        buildMessageExtension(userUuids),
        callback,
      )
    }
  }

  /**
   * 更新聊天室tags
   * @param tags tags json字符串
   * @param notifyExt 自定义通知字段 json字符串
   * @param callback 结果回调
   */
  fun updateChatroomTags(tags: String, notifyExt: String?, callback: NECallback<Unit>?) {
    // Uses the same null-only check as leaveChatroom rather than the supported flag.
    chatroomId?.let {
      imRepository.updateChatroomTags(it, tags, notifyExt, callback)
    } ?: callback?.let {
      CallbackExt.failure(it)
    }
  }



  /**
   * Must stay declared before the init block, because properties and init blocks run in textual
   * order and init registers this instance.
   */
  private val messageListener: IMChatroomMessageListener = object : IMChatroomMessageListener {
    override fun onReceiveIMChatroomMessage(
      roomId: String,
      messages: List<IMChatroomMessage>,
    ) {
      // Drops batches for other chatrooms. When chatroomId is null it never equals roomId, so
      // nothing passes.
      if (chatroomId != roomId) {
        return
      }
      // mapNotNull discards any message whose type matches none of the branches below, because its
      // extension stays null.
      val chatroomMessages = messages.mapNotNull { message ->
        var extension: NERoomChatMessage? = null
        // A missing or null sender extension yields an empty sender account and a null recipient
        // list.
        val messageExtension = message.senderExtension.parseChatroomMessageExtension()
        val senderAccount = messageExtension.first
        val toAccounts = messageExtension.second
        // Sender name fallback order: the message's own nick when non-empty, then the room member
        // found by sender account, then "".
        val senderNick = if (message.fromNick.isNullOrEmpty()) {
          roomData.uid2members[senderAccount]?.name ?: ""
        } else {
          // fromNick is known non-empty here, so the cast only drops nullability.
          message.fromNick as String
        }
        when (message) {
          is IMChatroomTextMessage -> {
            extension = RoomTextMessages(
              message.uuid,
              senderAccount,
              senderNick,
              toAccounts,
              message.text,
              message.time,
            )
          }
          is IMChatroomCustomMessage -> {
            extension = RoomCustomMessages(
              message.uuid,
              senderAccount,
              senderNick,
              toAccounts,
              message.attachStr,
              message.time,
            )
          }
          is IMChatroomImageMessage -> {
            extension = RoomImageMessages(
              message.uuid,
              senderAccount,
              senderNick,
              toAccounts,
              message.time,
              message.displayName,
              message.extension,
              message.md5,
              message.url,
              message.size,
              message.thumbPath,
              message.path,
              message.width,
              message.height,
            )
          }
          is IMChatroomFileMessage -> {
            extension = RoomFileMessages(
              message.uuid,
              senderAccount,
              senderNick,
              toAccounts,
              message.time,
              message.displayName,
              message.extension,
              message.md5,
              message.url,
              message.size,
              message.thumbPath,
              message.path,
            )
          }
          is IMChatroomNotificationMessage -> {
            // Only member-in and member-exit notifications get a specific event type; every other
            // notification becomes UNDEFINED.
            val notificationType = when (message.notificationType) {
              NotificationType.ChatRoomMemberIn -> NERoomChatEventType.ENTER
              NotificationType.ChatRoomMemberExit -> NERoomChatEventType.EXIT
              else -> NERoomChatEventType.UNDEFINED
            }
            // Targets are paired with nicks by position through indexOf. A repeated account always
            // takes the nick at its first index, and a missing nick list gives "".
            extension = RoomNotificationMessages(
              message.uuid,
              senderAccount,
              senderNick,
              toAccounts,
              message.time,
              notificationType,
              message.fromAccount?.let {
                // The account that triggered the notification becomes the operator member, with ""
                // when it has no nick.
                RoomMemberObserverImpl(it, message.fromNick ?: "")
              },
              message.toAccounts?.map { account ->
                RoomMemberObserverImpl(account,
                  message.toNicks?.get(message.toAccounts!!.indexOf(account)) ?: "")
              },
            )
          }
        }

        extension
      }

      // Listeners are not called when the batch converted to nothing.
      if (chatroomMessages.isNotEmpty()) {
        roomListenerRegistry.notifyListeners { callback ->
          callback.onReceiveChatroomMessages(chatroomMessages)
        }
      }
    }

    // Progress is forwarded for any message uuid, without the chatroom id check applied to
    // received messages.
    override fun onIMMessageAttachmentProgress(
      messageUuid: String,
      transferred: Long,
      total: Long,
    ) {
      roomListenerRegistry.notifyListeners { listener ->
        listener.onChatroomMessageAttachmentProgress(messageUuid, transferred, total)
      }
    }
  }

  init {
    // An unsupported controller never registers, so it never receives chatroom messages.
    if (isSupported) {
      imRepository.addChatroomMessageListener(messageListener)
    }
  }

  // Reads the sender account and the optional receiver list from a message's sender extension
  fun Map<String, Any?>?.parseChatroomMessageExtension(): Pair<String, List<String>?> {
    // The sender defaults to "" when the key is absent or the map is null, and the recipient list
    // is null when absent.
    return ((this?.get(EXTENSION_KEY_FROM_ACCOUNT) ?: "") as String) to
      (this?.get(EXTENSION_KEY_TO_ACCOUNTS) as List<String>?)
  }


  /**
   * Fire-and-forget: no callback is passed, so failures are not reported to the caller.
   */
  internal fun updateMyChatroomNickname(nickname: String) {
    ensureSupportedThenRun(this, null) {
      imRepository.updateMyChatroomInfo(chatroomId!!, nickname)
    }

  }

  var index = 0
  companion object {
    private const val TAG = "RoomChatController"
    /**
     * Both keys are written by buildMessageExtension and read by parseChatroomMessageExtension.
     * Changing either breaks the exchange with clients that use the current keys.
     */
    private const val EXTENSION_KEY_FROM_ACCOUNT = "fromAccount"
    private const val EXTENSION_KEY_TO_ACCOUNTS = "toAccounts"

  }
}
