/*
 * Sends command messages through remote, either to one user in a room or to the whole room, on the
 * IO dispatcher. Both paths wrap the command id and payload in a P2PMessageRequest. They add the
 * app key and authorization from the delegated AuthorizationProvider.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MessageRepositoryImpl(
    override val authorizationProvider: AuthorizationProvider
) : MessageRepository, AuthorizationProvider by authorizationProvider {

    /**
     * userUuid picks the single recipient, and data is passed as the message text with no
     * transformation here.
     */
    override suspend fun sendMessage(
        roomUuid: String,
        userUuid: String,
        commandId: Int,
        data: String
    ): NEResult<Unit> = withContext(Dispatchers.IO) {
        remote.sendMessage(
            appKey = appKey,
            authorization = authorization,
            roomUuid = roomUuid,
            userUuid = userUuid,
            request = P2PMessageRequest(cmdId = commandId, message = data)
        )
    }

    /**
     * Builds the same request as sendMessage but without a userUuid, so the room is the only
     * target.
     */
    override suspend fun sendMessageToRoom(
        roomUuid: String,
        commandId: Int,
        data: String
    ): NEResult<Unit> = withContext(Dispatchers.IO) {
        remote.sendMessageToRoom(
            appKey = appKey,
            authorization = authorization,
            roomUuid = roomUuid,
            request = P2PMessageRequest(cmdId = commandId, message = data)
        )
    }
}
