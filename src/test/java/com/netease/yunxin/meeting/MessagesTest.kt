/*
 * Tests custom pass-through messages between alice, in the app, and bob, on another device.
 * Alice's calls go through MessageServiceApi and show up in bob's notifications. Bob's posts to
 * the room server reach Dart as PassThroughMessageEvent on MessageEventSink, and received reduces
 * each one to room, sender, command and data for comparing.
 */
package com.netease.yunxin.meeting

import com.google.gson.JsonObject
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val dart = DartSide().apply { listenPigeon("MessageEventSink") }

    /**
     * Answers with code and message as a pair; an authorization, when given, makes the call as
     * that app's user.
     */
    private fun send(room: String, to: String, command: Long, data: String, authorization: Pigeon.CrossAppAuthorization? = null) =
        dart.simple("MessageServiceApi", "sendCustomMessage", room, to, command, data, authorization)

    private fun received() = dart.events.map { (it.second as List<*>)[0] as Pigeon.PassThroughMessageEvent }
        .map { listOf(it.roomUuid, it.senderUuid, it.commandId, it.data) }

    /**
     * Posts straight to the room server as bob, with no room kit in between.
     */
    private fun OtherDevice.sendTo(room: String, user: String, command: Int, data: String) =
        call("POST", "v1/rooms/$room/members/$user/send", JsonObject().apply {
            addProperty("cmdId", command)
            addProperty("message", data)
        })

    @Test
    fun customMessagesGoBothWaysBetweenMembers() {
        dart.enterRoom("m1")
        val bob = OtherDevice("bob").apply { join("m1") }
        assertEquals(0L to "success", send("m1", "bob", 10001L, "hand up"))
        // The notification carries the command as cmd and, under data, the message and the
        // operator, who must be alice.
        dart.await { bob.notifications.firstOrNull { it["cmd"].asInt == 10001 } }
        assertEquals("hand up" to "alice", bob.notifications.last()["data"].asJsonObject.let {
            it["message"].asString to it["operatorMember"].asJsonObject["userUuid"].asString })
        bob.sendTo("m1", "alice", 10002, "hand down")
        assertEquals(listOf("m1", "bob", 10002L, "hand down"), dart.await { received().firstOrNull() })
        // A target who is not in the room is refused with 1021 and a message naming him and the
        // room.
        assertEquals(1021L to "nobody is not in room m1", send("m1", "nobody", 10001L, "?"))
    }

    @Test
    fun onlyCommandsInTheCustomRangeReachDart() {
        dart.enterRoom("m2")
        val bob = OtherDevice("bob").apply { join("m2") }
        // Of these four commands at and around the bounds, 10000 and 19999 are kept while 9999 and
        // 20000 are dropped.
        listOf(9999, 10000, 19999, 20000).forEach { bob.sendTo("m2", "alice", it, "command $it") }
        dart.await { received().takeIf { it.size == 2 } }
        // After the two expected messages arrive, the pause gives any late out-of-range message
        // time to show up before the exact check.
        dart.pause(100)
        assertEquals(listOf(10000L, 19999L), received().map { it[2] })
    }

    @Test
    fun aCrossAppAuthorizationSignsTheCallAsItsUser() {
        dart.enterRoom("m3")
        OtherDevice("bob").join("m3")
        fun authorization(token: String) = Pigeon.CrossAppAuthorization.Builder().setAppKey(DartSide.APP_KEY).setUser("bob")
            .setToken(token).build()
        // Alice's app sends with bob's credentials, so the message reaches alice herself with bob
        // as its sender.
        assertEquals(0L to "success", send("m3", "alice", 10001L, "from bob's app", authorization("bob-token")))
        assertEquals(listOf("m3", "bob", 10001L, "from bob's app"), dart.await { received().firstOrNull() })
        // A token that does not match is refused with 402.
        assertEquals(402L to "bad token", send("m3", "alice", 10001L, "x", authorization("forged")))
    }
}
