/*
 * Runs a login session as an AtomicInteger state machine (initial, processing, logged in). It
 * fetches account info through AuthRepository in a coroutine, then logs into IM with a token
 * chosen by auth type. On IM success it stores the account and sets LOGGED_IN on a state flow.
 * Once initialization completes, changes to that flow go to registered listeners, while HTTP error
 * codes and IM auth events either force a logout or send a token-expired notice. Tokens cached
 * during login and renewal feed getUserTokenHeaders, which picks one by the stored auth type.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.failure
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.orEmpty
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.AuthType
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.AccountInfo
import com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitServiceRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import java.util.concurrent.atomic.AtomicInteger

internal class AuthServiceImpl(
    private val authorizationProvider: AuthorizationProvider
) : CoroutineRunner(), InitializeAwareService, NEAuthService, UserTokenHeadersProvider {

    companion object {
        private const val TAG = "AuthService"

        /**
         * The states change only through compareAndSet, so of two concurrent login calls only the
         * one that moves INITIAL to PROCESSING does any work.
         */
        private const val STATE_INITIAL = 0
        private const val STATE_PROCESSING = 1
        private const val STATE_LOGIN = 2
    }

    /**
     * Lazy, so the repository lookup happens on first use rather than at construction; this
     * repository is built with the authorization provider.
     */
    private val authRepository: AuthRepository by lazy {
        RepositoryCenter.ofRepo<AuthRepository>(authorizationProvider)
    }

    private val imRepository: IMRepository by lazy { RepositoryCenter.ofRepo<IMRepository>() }

    private val loginState = AtomicInteger(STATE_INITIAL)

    /**
     * Set only after IM login succeeds and cleared in logoutInner; while it is null,
     * getUserTokenHeaders returns an empty map.
     */
    var accountInfo: AccountInfo? = null

    /**
     * A HashSet, so adding the same listener twice registers it once; dispatch iterates a toList
     * copy, so a listener may remove itself during its callback.
     */
    private val authListenerRegistry = HashSet<NEAuthListener>()

    /**
     * Starts at LOGGED_OUT, and the collector drops that first value; as a StateFlow it skips a
     * value equal to the current one, so setting the same event twice notifies once.
     */
    private val authEventFlow: MutableStateFlow<NEAuthEvent> = MutableStateFlow(NEAuthEvent.LOGGED_OUT)

    /**
     * These cached credentials feed header building and renewal; logout resets all four before the
     * initialization check.
     */
    private var accessToken: String = ""
    private var iMStaticToken: String = ""
    private var iMDynamicToken: String? = null
    private var authType: String? = null

    /**
     * Picks the IM token: with the IM static auth type and a non-empty cached static token, e.g.
     * "abc", that token is used; otherwise the imToken returned by the server. loginByIM caches
     * the static token inside the fetch action, which finishes before this runs.
     */
    fun doIMLogin(result: NEResult<AccountInfo>, callback: NECallback<Unit>) {
        RoomLog.i(TAG, "do IM login")
        result.onSuccessWithData { accountInfo ->
            val imToken: String = when {
                authType == AuthType.IM_STATIC_AUTH_TYPE_VALUE && !iMStaticToken.isNullOrEmpty() -> iMStaticToken
                else -> accountInfo.imToken
            }
            imRepository.loginByAuthType(
                uid = accountInfo.userUuid,
                token = imToken,
                appKey = accountInfo.imKey,
                authType = authType,
                callback = object : NECallback2<Unit>() {
                    override fun onError(code: Int, msg: String) {
                        RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
                        // Goes back to INITIAL only if still PROCESSING, so a later login attempt
                        // is allowed again.
                        loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
                        callback.onResult(code, msg)
                    }

                    override fun onSuccess(value: Unit) {
                        RoomLog.i(TAG, "IM login success")
                        loginState.compareAndSet(STATE_PROCESSING, STATE_LOGIN)
                        // The account is stored before LOGGED_IN is emitted, so listeners reacting
                        // to it already get non-empty headers.
                        this@AuthServiceImpl.accountInfo = accountInfo
                        authEventFlow.value = NEAuthEvent.LOGGED_IN
                        callback.successWith(Unit)
                    }
                }
            )
        }.onFailure { code, msg ->
            RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
            callback.onResult(code, msg)
        }
    }

    private fun doLoginInner(
        callback: NECallback<Unit>,
        fetchAccountInfoAction: suspend () -> NEResult<AccountInfo>
    ) {
        RoomLog.i(TAG, "do login inner, state=$loginState")
        performActionIfInitializedOrFail(callback) {
            // Gate: a call while PROCESSING gets -1 "Logging", and a call while already logged in
            // gets code 0 without fetching again.
            if (loginState.compareAndSet(STATE_INITIAL, STATE_PROCESSING)) {
                launch {
                    // Exceptions thrown by the fetch action, including a failed !! in loginByIM,
                    // are caught here and reported as code -1 with the exception message.
                    runCatching {
                        fetchAccountInfoAction()
                    }.onSuccess {
                        doIMLogin(it, callback)
                    }.onFailure {
                        RoomLog.e(TAG, "fetch account info error", it)
                        loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
                        callback.onResult(-1, it.message, null)
                    }
                }
            } else if (loginState.get() == STATE_LOGIN) {
                callback.onResult(0, "")
            } else {
                // logging
                callback.onResult(-1, "Logging")
            }
        }
    }

    /**
     * Sends the event straight to listeners without touching login state or the flow, so each
     * repeated TOKEN_EXPIRED notifies again.
     */
    private fun handleTokenExpiredEvent(event: NEAuthEvent) {
        RoomLog.i(TAG, "on IM auth event: $event")
        authListenerRegistry.toList().forEach { listener ->
            listener.onAuthEvent(event)
        }
    }

    /**
     * Acts only while logged in: the event is emitted first so listeners see the cause, then the
     * posted logout emits LOGGED_OUT afterwards.
     */
    private fun handleUnrecoverableAuthEvent(event: NEAuthEvent) {
        if (isLoggedIn()) {
            authEventFlow.value = event
            postLaunch {
                logoutInner()
            }
        }
    }

    /**
     * Logged in: IM logout, account cleared, state back to INITIAL and LOGGED_OUT emitted. Already
     * INITIAL: nothing to do, reported as success. PROCESSING, i.e. a login in flight: fails with
     * -1 and is not interrupted. The callback is null for forced logouts.
     */
    private fun logoutInner(callback: NECallback<Unit>? = null) {
        if (loginState.compareAndSet(STATE_LOGIN, STATE_PROCESSING)) {
            imRepository.logout()
            accountInfo = null
            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
            authEventFlow.value = NEAuthEvent.LOGGED_OUT
        } else if (loginState.compareAndSet(STATE_INITIAL, STATE_INITIAL)) {
            //already logged out, do nothing
        } else {
            callback?.onResult(-1, "Not logged in")
            return
        }
        callback?.successWith(Unit)
    }

    override fun addAuthListener(listener: NEAuthListener) {
        authListenerRegistry.add(listener)
    }

    /**
     * E.g. NEROOM dynamic auth sends accessToken; IM dynamic with no dynamic token sends ""; any
     * other auth type, including none, falls back to the account's userToken.
     */
    override fun getUserTokenHeaders(): Map<String, String> {
        return accountInfo?.run {
            val token = when (authType) {
                AuthType.IM_STATIC_AUTH_TYPE_VALUE -> iMStaticToken
                AuthType.IM_DYNAMIC_AUTH_TYPE_VALUE -> iMDynamicToken
                AuthType.NEROOM_DYNAMIC_AUTH_TYPE_VALUE -> accessToken
                else -> userToken
            } ?: ""
            UserTokenHeadersProvider.buildWith(userUuid, token, authType)
        } ?: emptyMap()
    }

    override fun isLoggedIn(): Boolean {
        return loginState.get() == STATE_LOGIN
    }

    override fun login(account: String, token: String, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "login")
        // authType is not set here, so with a plain login the account's userToken is used for
        // headers and renewToken fails.
        doLoginInner(callback.orEmpty()) {
            authRepository.login(account, token)
        }
    }

    override fun loginByDynamicToken(account: String, token: String, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "loginByDynamicToken")
        doLoginInner(callback.orEmpty()) {
            authRepository.loginByDynamicToken(
                account,
                token,
                AuthType.NEROOM_DYNAMIC_AUTH_TYPE_VALUE
            ).onSuccessWithData {
                // Token and auth type are stored only if the fetch succeeds, still before
                // doIMLogin reads authType.
                accessToken = token
                authType = AuthType.NEROOM_DYNAMIC_AUTH_TYPE_VALUE
            }
        }

    }

    override fun loginByIM(
        account: String,
        staticToken: String,
        dynamicToken: String?,
        imAuthType: NERoomIMAuthType,
        callback: NECallback<Unit>?
    ) {
        RoomLog.i(TAG, "")
        // authType is set before the request because it is sent with it; it stays set even if the
        // request fails. An auth type other than STATIC or DYNAMIC, or DYNAMIC with a null token,
        // leaves accountToken null so the !! below throws and the login reports -1.
        doLoginInner(callback.orEmpty()) {
            var accountToken: String? = null
            if (imAuthType == NERoomIMAuthType.STATIC) {
                authType = AuthType.IM_STATIC_AUTH_TYPE_VALUE
                accountToken = staticToken
            } else if (imAuthType == NERoomIMAuthType.DYNAMIC) {
                authType = AuthType.IM_DYNAMIC_AUTH_TYPE_VALUE
                accountToken = dynamicToken
            }

            authRepository.loginByIM(
                account,
                accountToken!!,
                authType!!
            ).onSuccessWithData {
                if (imAuthType == NERoomIMAuthType.STATIC) {
                    iMStaticToken = staticToken
                } else if (imAuthType == NERoomIMAuthType.DYNAMIC) {
                    // Dynamic mode caches the static token as well, so either can be used later.
                    iMStaticToken = staticToken
                    iMDynamicToken = dynamicToken
                }
            }
        }
    }

    override fun logout(callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "logout")
        // Credentials are cleared even if the initialization check below then fails the call.
        accessToken = ""
        iMStaticToken = ""
        iMDynamicToken = null
        authType = null
        callback.orEmpty().run {
            performActionIfInitializedOrFail(this) {
                logoutInner(this)
            }
        }
    }

    override fun onInitializeComplete(complete: Boolean) {
        // Subscriptions are set up only after a successful initialization.
        if (!complete) return

        launch {
            // UNAUTHORIZED and INCORRECT_TOKEN force a logout, but only when logged in;
            // TOKEN_EXPIRED only notifies listeners, so a renewal can follow.
            RepositoryCenter.ofRepo<RetrofitServiceRepository>().httpErrorEvents.collect {
                val code = it.code
                if (code == NEErrorCode.UNAUTHORIZED || code == NEErrorCode.INCORRECT_TOKEN) {
                    handleUnrecoverableAuthEvent(NEAuthEvent.INCORRECT_TOKEN)
                } else if (code == NEErrorCode.TOKEN_EXPIRED) {
                    handleTokenExpiredEvent(NEAuthEvent.TOKEN_EXPIRED)
                }
            }
        }

        launch {
            // drop(1) skips the value current at subscription, so listeners get only later
            // changes.
            authEventFlow.drop(1).collect {
                RoomLog.i(TAG, "on IM auth event: $it")
                authListenerRegistry.toList().forEach { listener ->
                    listener.onAuthEvent(it)
                }
            }
        }

        imRepository.addAuthListener(object : IMAuthListener {
            override fun onIMAuthEvent(evt: IMAuthEvent) {
                RoomLog.i(TAG, "handle IM auth event=$evt, loggedIn=${isLoggedIn()}")
                // IM events are ignored unless logged in, and event types not mapped below are
                // dropped.
                if (isLoggedIn()) {
                    val event: NEAuthEvent? = when (evt) {
                        IMAuthEvent.KICK_OUT -> NEAuthEvent.KICK_OUT
                        IMAuthEvent.ACCOUNT_TOKEN_ERROR -> NEAuthEvent.ACCOUNT_TOKEN_ERROR
                        IMAuthEvent.FORBIDDEN -> NEAuthEvent.FORBIDDEN
                        else -> null
                    }

                    if (event != null) {
                        handleUnrecoverableAuthEvent(event)
                    }
                }
            }
        })
    }

    override fun removeAuthListener(listener: NEAuthListener) {
        authListenerRegistry.remove(listener)
    }

    override fun renewToken(token: String, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "renewToken")
        // Without a stored auth type (plain login or after logout), this fails at once; it also
        // assumes accountInfo is set, which the !! below requires.
        if (TextUtils.isEmpty(authType)) {
            callback.orEmpty().failure()
            return
        }
        performActionIfInitializedOrFail(callback.orEmpty()) {
            launch(callback) {
                val accountInfo = this@AuthServiceImpl.accountInfo!!
                // The new token is checked against the server first; only the two dynamic auth
                // types cache it, and a static type leaves all tokens unchanged.
                authRepository.checkToken(
                    accountInfo.userUuid,
                    token,
                    authType!!
                ).onSuccess {
                    if (authType == AuthType.NEROOM_DYNAMIC_AUTH_TYPE_VALUE) {
                        accessToken = token
                    } else if (authType == AuthType.IM_DYNAMIC_AUTH_TYPE_VALUE) {
                        iMDynamicToken = token
                    }
                }
            }
        }
    }
}
