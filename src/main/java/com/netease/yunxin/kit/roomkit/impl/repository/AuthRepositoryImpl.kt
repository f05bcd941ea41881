/*
 * Runs each login variant and the token check on the IO dispatcher, so the network call never
 * blocks the caller's thread. Each method passes appKey ahead of the caller's arguments to the
 * matching remote call. It returns that NEResult unchanged, with no validation, caching or retry
 * here.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AuthorizationProvider members are forwarded to the constructor's provider, which is also exposed
 * as authorizationProvider.
 */
internal class AuthRepositoryImpl(
    override val authorizationProvider: AuthorizationProvider
) : AuthRepository,
    AuthorizationProvider by authorizationProvider {

    /**
     * Needs no credentials, and the returned AccountInfo comes wholly from remote.
     */
    override suspend fun anonymousLogin(): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.anonymousLogin(appKey)
    }

    override suspend fun loginByIM(
        account: String,
        token: String,
        authType: String
    ): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.loginByIM(appKey, account, token, authType)
    }

    override suspend fun login(
        account: String,
        token: String
    ): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.login(appKey, account, token)
    }

    override suspend fun loginByDynamicToken(
        account: String,
        token: String,
        authType: String
    ): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.loginByDynamicToken(appKey, account, token, authType)
    }

    /**
     * Carries no account data, so only the NEResult status tells the outcome.
     */
    override suspend fun checkToken(
        account: String,
        token: String,
        authType: String
    ): NEResult<Unit> = withContext(Dispatchers.IO) {
        remote.checkToken(appKey, account, token, authType)
    }
}
