/*
 * Declares the chat operations a room exposes: sending text to everyone, to one member or to a
 * list of members, sending images and files, handling attachment downloads, fetching members, and
 * joining or leaving the chatroom. Each operation reports its result asynchronously through an
 * optional NECallback.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember

interface NERoomChatController : NEBaseController {

    fun sendBroadcastTextMessage(text: String, callback: NECallback<Unit>? = null)

    fun sendDirectTextMessage(userUuid: String, text: String, callback: NECallback<Unit>? = null)

    fun sendGroupTextMessage(userUuids: List<String>, text: String, callback: NECallback<Unit>? = null)

    /**
     * userUuids is nullable here, unlike the list in sendGroupTextMessage, which must not be null.
     */
    fun sendImageMessage(messageUuid: String, imagePath: String, userUuids: List<String>?, callback: NECallback<Unit>? = null)

    fun sendFileMessage(messageUuid: String, filePath: String, userUuids: List<String>?, callback: NECallback<Unit>? = null)

    fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>? = null)

    fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>? = null)

    /**
     * The member list arrives only through the callback.
     */
    fun fetchChatroomMembers(queryType: NEChatroomMemberQueryType, limit: Int, callback: NECallback<List<NEChatroomMember>>?)

    fun joinChatroom(callback: NECallback<Unit>? = null)

    fun leaveChatroom(callback: NECallback<Unit>? = null)
}
