/*
 * Tests the auth service both through its Pigeon API and directly on AuthServiceImpl, after the
 * kit is initialized with the asset server config. Login state changes are checked by querying
 * isLoggedIn and through the status events recorded on the auth status sink.
 */
package com.netease.yunxin.meeting

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.impl.AuthServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val dart = DartSide().apply {
        listenPigeon("AuthStatusEventSink", "onAuthStatusChanged")
        assertEquals(0L, initializeKit().code)
    }

    private fun call(method: String, vararg arguments: Any?) = dart.pigeon("AuthServiceApi", method, *arguments)[0]

    /**
     * Turns each recorded auth event into its status name and logged-in flag, in arrival order.
     */
    private fun statuses() = dart.events.map { (_, arguments) ->
        (arguments as List<*>)[0].let { it as Pigeon.AuthStatusEvent }.run { status to isLoggedIn }
    }

    @Test
    fun loginAndLogoutReachDartWithTheirEvents() {
        assertEquals(0L, (call("login", "alice", "alice-token") as Pigeon.SimpleResponse).code)
        assertEquals(true, call("isLoggedIn"))
        assertEquals(0L, (call("logout") as Pigeon.SimpleResponse).code)
        assertEquals(false, call("isLoggedIn"))
        // Runs the main looper once, so status events already posted are delivered before
        // comparing.
        dart.await { true }
        assertEquals(listOf("LoggedIn" to true, "LoggedOut" to false), statuses())
    }

    @Test
    fun failedLoginRelaysTheServersCodeAndMessage() {
        val reply = call("login", "alice", "") as Pigeon.SimpleResponse
        assertEquals(402L, reply.code)
        assertEquals("user and token are required", reply.msg)
        assertEquals(false, call("isLoggedIn"))
        // A refused login changes no state and sends no status event.
        assertEquals(emptyList<Any>(), statuses())
    }

    @Test
    fun aRenewedTokenReplacesTheDynamicOneAndAnOrdinaryLoginRefusesIt() {
        val auth = NERoomKit.instance.getService(NEAuthService::class.java) as AuthServiceImpl
        fun code(call: (NECallback<Unit>) -> Unit): Int {
            var code: Int? = null
            call(NECallback { c, _, _ -> code = c })
            return dart.await { code }
        }
        assertEquals(0, code { auth.login("alice", "alice-token", it) })
        // After an ordinary login a renewal is refused with -1; after a dynamic-token login it
        // succeeds, and the renewed token becomes the one in the token header.
        assertEquals(-1, code { auth.renewToken("renewed", it) })
        assertEquals(0, code { auth.logout(it) })
        assertEquals(0, code { auth.loginByDynamicToken("carol", "carol-1", it) })
        assertEquals(0, code { auth.renewToken("carol-2", it) })
        assertEquals("carol-2", auth.getUserTokenHeaders()["token"])
    }
}
