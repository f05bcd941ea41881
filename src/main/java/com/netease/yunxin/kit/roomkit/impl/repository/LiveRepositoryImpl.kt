/*
 * Starts, updates and stops live streaming for a room by forwarding each call to remote on the IO
 * dispatcher. Each call also passes the app key and authorization from the delegated
 * AuthorizationProvider, and these are read again at every call. Each result from remote is
 * returned unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveRepositoryImpl(
    override val authorizationProvider: AuthorizationProvider
) : LiveRepository, AuthorizationProvider by authorizationProvider {

    /**
     * The returned RoomLiveInfo is whatever remote reports for the started stream.
     */
    override suspend fun startLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo> = withContext(Dispatchers.IO) {
        remote.startLive(appKey = appKey, authorization = authorization, roomUuid = roomUuid, request = request)
    }

    override suspend fun stopLive(roomUuid: String): NEResult<Unit> = withContext(Dispatchers.IO) {
        remote.stopLive(appKey = appKey, authorization = authorization, roomUuid = roomUuid)
    }

    /**
     * Takes the same RoomLiveRequest type as startLive and returns the RoomLiveInfo that remote
     * sends back.
     */
    override suspend fun updateLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo> = withContext(Dispatchers.IO) {
        remote.updateLive(appKey = appKey, authorization = authorization, roomUuid = roomUuid, request = request)
    }
}
