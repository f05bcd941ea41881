/*
 * Forwards requests to join and leave an RTC channel to the remote service on the IO dispatcher.
 * Each call passes the app key and authorization from the delegated AuthorizationProvider.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RtcRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    RtcRepository, AuthorizationProvider by authorizationProvider {

  /**
   * Suspends the caller while the remote call runs on Dispatchers.IO, then returns the remote
   * NEResult as it came back.
   */
  override suspend fun joinRtcChannel(roomUuid: String): NEResult<String> =
      withContext(Dispatchers.IO) { remote.joinRtcChannel(appKey, authorization, roomUuid) }

  override suspend fun leaveRtcChannel(roomUuid: String): NEResult<Unit> =
      withContext(Dispatchers.IO) { remote.leaveRtcChannel(appKey, authorization, roomUuid) }
}
