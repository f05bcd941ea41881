/*
 * Wraps NIMClient's static calls for the kits. hasInit reports true only once config has run.
 * Login and logout go through AuthService, and their outcomes become LoginCallback calls. Each
 * observer getter fetches the matching service from NIMClient on every call instead of holding it.
 */
package com.netease.yunxin.kit.corekit.im

import android.content.Context
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve
import com.netease.yunxin.kit.corekit.im.login.LoginCallback

/**
 * The kits' way into the IM SDK: its set-up, login and the observers of its services.
 */
object IMKitClient {
    /**
     * Set only after NIMClient.config returns, so a config call that throws leaves hasInit false.
     */
    @Volatile
    private var configured = false

    fun hasInit(): Boolean = configured

    fun config(context: Context, loginInfo: LoginInfo?, options: SDKOptions?) {
        NIMClient.config(context, loginInfo, options)
        configured = true
    }

    fun initSDK() = NIMClient.initSDK()

    fun getSDKLifecycleObserver(): SdkLifecycleObserver =
        NIMClient.getService(SdkLifecycleObserver::class.java)

    /**
     * Only LOGINED counts as logged in; any other status returns false.
     */
    fun hasLogin(): Boolean = NIMClient.getStatus() == StatusCode.LOGINED

    /**
     * The callback may be null: the login still runs, but its result is dropped.
     */
    fun loginIM(loginInfo: LoginInfo, callback: LoginCallback<LoginInfo>?) {
        NIMClient.getService(AuthService::class.java).login(loginInfo)
            .setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    callback?.onSuccess(param)
                }

                // The SDK's failure code passes through unchanged. An exception maps to code -1
                // with its message, or the text "null" when the exception or its message is
                // missing.
                override fun onFailed(code: Int) {
                    callback?.onError(code, "login failed, code: $code")
                }

                override fun onException(exception: Throwable?) {
                    callback?.onError(-1, "login error: ${exception?.message}")
                }
            })
    }

    fun getStatus(): StatusCode = NIMClient.getStatus()

    fun logoutIM(callback: LoginCallback<Void>?) {
        // The callback runs as soon as logout() is issued, with a null param. Nothing here waits
        // for or checks the logout's outcome.
        NIMClient.getService(AuthService::class.java).logout()
        callback?.onSuccess(null)
    }

    fun getPassthroughServiceObserve(): PassthroughServiceObserve =
        NIMClient.getService(PassthroughServiceObserve::class.java)

    fun getAuthServiceObserver(): AuthServiceObserver =
        NIMClient.getService(AuthServiceObserver::class.java)

    fun getChatRoomServiceObserver(): ChatRoomServiceObserver =
        NIMClient.getService(ChatRoomServiceObserver::class.java)

    fun getSDKVersion(): String = NIMClient.getSDKVersion()
}
