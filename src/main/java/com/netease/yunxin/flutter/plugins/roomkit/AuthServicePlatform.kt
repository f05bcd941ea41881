/*
 * Bridges the RoomKit auth service to Flutter. Calls arriving through the Pigeon AuthServiceApi
 * are forwarded to NEAuthService, and auth events from the SDK are pushed back through an
 * AuthStatusEventSink. The sink and the listener are wired up in onAttachedToEngine and torn down
 * in onDetachedFromEngine, so events reach Flutter only between those two calls. Login and logout
 * answer their Pigeon result through the callback built by simpleCallback.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Auth Service platform module.
 */
class AuthServicePlatform : Pigeon.AuthServiceApi, IPlatform {

    private var authStatusEventSink: Pigeon.AuthStatusEventSink? = null

    /**
     * Resolved from NERoomKit on first use, so the service is not fetched until a call, an attach
     * or an event needs it.
     */
    private val authService: NEAuthService by lazy { NERoomKit.instance.getService(NEAuthService::class.java) }

    /**
     * Auth event sync listener.
     */
    private val authEventListener by lazy {
        object : NEAuthListener {
            override fun onAuthEvent(evt: NEAuthEvent) {
                // Nothing is sent while the sink is null, that is before attach or after detach,
                // and the empty lambda ignores the reply from the Flutter side. The login flag is
                // read from authService at dispatch time, not taken from the event.
                authStatusEventSink?.onAuthStatusChanged(
                    Pigeon.AuthStatusEvent.Builder()
                        .setStatus(
                            when (evt) {
                                NEAuthEvent.KICK_OUT -> "KickOut"
                                NEAuthEvent.TOKEN_EXPIRED -> "TokenExpired"
                                NEAuthEvent.INCORRECT_TOKEN -> "IncorrectToken"
                                NEAuthEvent.FORBIDDEN -> "Forbidden"
                                NEAuthEvent.ACCOUNT_TOKEN_ERROR -> "AccountTokenError"
                                NEAuthEvent.LOGGED_IN -> "LoggedIn"
                                NEAuthEvent.LOGGED_OUT -> "LoggedOut"
                            }
                        )
                        .setIsLoggedIn(authService.isLoggedIn())
                        .build()
                ) {}
            }
        }
    }

    override fun isLoggedIn(): Boolean = authService.isLoggedIn()

    override fun login(account: String, token: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        authService.login(account, token, result.simpleCallback())
    }

    override fun logout(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        authService.logout(result.simpleCallback())
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.AuthServiceApi.setUp(binding.binaryMessenger, this)
        authStatusEventSink = Pigeon.AuthStatusEventSink(binding.binaryMessenger)
        // The listener is registered after the sink is set, so the first event already has a sink
        // to go to.
        authService.addAuthListener(authEventListener)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters this object's channel handlers. Because the sink is cleared
        // before removeAuthListener, an event arriving in between is dropped.
        Pigeon.AuthServiceApi.setUp(binding.binaryMessenger, null)
        authStatusEventSink = null
        authService.removeAuthListener(authEventListener)
    }
}
