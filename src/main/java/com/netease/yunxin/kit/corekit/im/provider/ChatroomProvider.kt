/*
 * Turns the IM SDK's chat room calls into suspending functions through the await extension below.
 * await resumes with a ResultInfo that holds either the value or an ErrorMsg. SDK failures
 * therefore come back inside the result rather than as thrown exceptions, and callers check
 * success. exitChatRoom and downloadAttachment stay synchronous and return the SDK's results as
 * they are.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The IM SDK's chat room service as suspending calls that end in a ResultInfo.
 */
object ChatroomProvider {
    /**
     * Looked up from NIMClient on each access rather than held, so every call asks the SDK anew.
     */
    private val service: ChatRoomService
        get() = NIMClient.getService(ChatRoomService::class.java)

    suspend fun enterChatRoom(data: EnterChatRoomData): ResultInfo<EnterChatRoomResultData> =
        service.enterChatRoomEx(data, 1).await()

    fun exitChatRoom(roomId: String) = service.exitChatRoom(roomId)

    suspend fun fetchRoomMembers(
        roomId: String,
        type: MemberQueryType,
        time: Long,
        limit: Int
    ): ResultInfo<List<ChatRoomMember>> = service.fetchRoomMembers(roomId, type, time, limit).await()

    suspend fun updateChatRoomTags(roomId: String, tagsInfo: ChatRoomTagsInfo): ResultInfo<Void> =
        service.updateChatRoomTags(roomId, tagsInfo).await()

    suspend fun updateMyRoomRole(
        roomId: String,
        update: ChatRoomMemberUpdate,
        needNotify: Boolean,
        notifyExtension: Map<String, Any>?
    ): ResultInfo<Void> = service.updateMyRoomRole(roomId, update, needNotify, notifyExtension).await()

    suspend fun sendMessage(message: ChatRoomMessage, resend: Boolean): ResultInfo<Void> =
        service.sendMessage(message, resend).await()

    fun downloadAttachment(message: ChatRoomMessage, thumb: Boolean): AbortableFuture<Void>? =
        service.downloadAttachment(message, thumb)
}

/**
 * Sets a callback on the future and suspends until one of its three methods resumes the coroutine.
 * Nothing here aborts the SDK request if the coroutine is cancelled.
 */
internal suspend fun <T> InvocationFuture<T>.await(): ResultInfo<T> =
    suspendCancellableCoroutine { continuation ->
        setCallback(object : RequestCallback<T> {
            override fun onSuccess(param: T) {
                // Success wraps the value alone; for the ResultInfo<Void> calls that value is
                // null.
                continuation.resume(ResultInfo(param))
            }

            override fun onFailed(code: Int) {
                // A failed request keeps the SDK's code. An exception uses -1 and passes the
                // throwable along as ErrorMsg's third argument.
                continuation.resume(ResultInfo(success = false, msg = ErrorMsg(code, "failed, code: $code")))
            }

            override fun onException(exception: Throwable?) {
                continuation.resume(ResultInfo(success = false, msg = ErrorMsg(-1, exception?.message, exception)))
            }
        })
    }
