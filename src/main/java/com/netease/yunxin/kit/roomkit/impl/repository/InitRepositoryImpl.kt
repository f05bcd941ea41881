/*
 * Fetches the server configuration for this app key by calling remote on the IO dispatcher. The
 * AuthorizationProvider members, such as appKey, are delegated to the constructor argument.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitRepositoryImpl(
    override val authorizationProvider: AuthorizationProvider
) : InitRepository, AuthorizationProvider by authorizationProvider {

    /**
     * Sends only the app key, not authorization, and returns the NEResult from remote as is.
     */
    override suspend fun fetchSkuEnv(): NEResult<NEServerConfig> =
        withContext(Dispatchers.IO) {
            remote.fetchSkuEnv(
                appKey = appKey
            )
        }
}
