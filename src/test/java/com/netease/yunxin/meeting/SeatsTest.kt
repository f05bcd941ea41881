/*
 * Drives the seat controller as the Dart side would, through Pigeon calls on one DartSide, while
 * OtherDevice objects play other members calling the room's seat endpoints. It checks the return
 * codes, the seat states and the SeatEventSink events that reach the Dart side. JUnit builds a new
 * instance, and so a new DartSide, for each test, and each test uses its own room id. Because
 * events arrive asynchronously, each test waits with dart.await for the event count it expects
 * before asserting.
 */
package com.netease.yunxin.meeting

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeatsTest {
    private val dart = DartSide().apply { listenPigeon("SeatEventSink") }

    private fun seat(method: String, vararg arguments: Any?) =
        dart.simple("RoomSeatControllerApi", method, *arguments)

    /**
     * Keeps seat events other than onSeatListChanged, so the counts the tests wait for follow the
     * seat actions alone. It flattens each event to its name and arguments:
     * SeatEventSink.onSeatKicked with [2, bob, alice] becomes [onSeatKicked, 2, bob, alice].
     */
    private fun events() = dart.events.filter { it.first.startsWith("SeatEventSink.") && it.first != "SeatEventSink.onSeatListChanged" }
        .map { listOf(it.first.removePrefix("SeatEventSink.")) + (it.second as List<*>) }

    /**
     * Gives each seat as status to user; as the third test shows, a free seat reads 0 to null, a
     * closed one -1 and one bob sits on 2 to bob.
     */
    private fun items(room: String) = dart.pigeon("RoomSeatControllerApi", "getSeatInfo", room)[0]
        .let { (it as Pigeon.SeatInfoResponse).seatInfo.seatItems.map { item -> item.status to item.user } }

    /**
     * Posts a seat action for side user or host; seatIndex and toUserUuid go into the body only
     * when given, so a null index or user leaves the field out.
     */
    private fun OtherDevice.seatAction(room: String, side: String, action: Int, index: Int? = null, to: String? = null) =
        call("POST", "v1/rooms/$room/seat/$side/action", JsonObject().apply {
            addProperty("action", action)
            index?.let { addProperty("seatIndex", it) }
            to?.let { addProperty("toUserUuid", it) }
        })

    @Test
    fun theHostApprovesInvitesAndKicks() {
        dart.enterRoom("s1")
        val bob = OtherDevice("bob").apply { join("s1") }
        bob.seatAction("s1", "user", 1, index = 2)
        // Approving needs bob's request to have reached this side, so the test waits for the first
        // seat event.
        dart.await { events().firstOrNull() }
        assertEquals(0L to "success", seat("approveSeatRequest", "s1", "bob"))
        assertEquals(0L to "success", seat("kickSeat", "s1", "bob"))
        assertEquals(0L to "success", seat("sendSeatInvitation", "s1", 1L, "bob"))
        bob.seatAction("s1", "user", 4)
        dart.await { events().takeIf { it.size == 5 } }
        // The last argument of the approval and acceptance events is false here, and true in the
        // last test, where room s4 needs no approval or confirmation.
        assertEquals(listOf(
            listOf("onSeatRequestSubmitted", 2L, "bob"), listOf("onSeatRequestApproved", 2L, "bob", "alice", false),
            listOf("onSeatKicked", 2L, "bob", "alice"), listOf("onSeatInvitationReceived", 1L, "bob", "alice"),
            listOf("onSeatInvitationAccepted", 1L, "bob", false),
        ), events())
    }

    @Test
    fun aMemberAsksLeavesAndAnswersInvitations() {
        val bob = OtherDevice("bob")
        // Bob creates s2 with two seats and applyMode and inviteMode 1, so alice's request waits
        // for bob's approval and his invitation waits for her answer.
        bob.call("PUT", "v2/rooms/s2", JsonParser.parseString("""{"roomName":"Bob's","templateId":18,
            "config":{"resource":{"seat":true}},"properties":{"roomSeat":{"seatCount":2,"applyMode":1,"inviteMode":1}}}""").asJsonObject)
        bob.join("s2", "host")
        dart.initializeKit()
        dart.pigeon("AuthServiceApi", "login", "alice", "alice-token")
        dart.pigeon("RoomServiceApi", "joinRoom", *dart.joinArguments("s2", "member"))
        dart.pause(100)
        assertEquals(0L to "success", seat("submitSeatRequest", "s2", 1L, false))
        assertEquals(1300L to "already on or asking for a seat", seat("submitSeatRequest", "s2", 2L, false))
        bob.seatAction("s2", "host", 1, to = "alice")
        dart.await { events().takeIf { it.size == 2 } }
        assertEquals(0L to "success", seat("leaveSeat", "s2"))
        bob.seatAction("s2", "host", 2, index = 2, to = "alice")
        dart.await { events().takeIf { it.size == 4 } }
        assertEquals(0L to "success", seat("rejectSeatInvitation", "s2"))
        assertEquals(listOf("onSeatRequestSubmitted", "onSeatRequestApproved", "onSeatLeave", "onSeatInvitationReceived",
            "onSeatInvitationRejected"), dart.await { events().takeIf { it.size == 5 } }.map { it[0] })
    }

    @Test
    fun seatItemsGoFromFreeToTakenToClosedAndOpenAgain() {
        dart.enterRoom("s3")
        val bob = OtherDevice("bob").apply { join("s3") }
        assertEquals(listOf(0L to null, 0L to null), items("s3"))
        seat("sendSeatInvitation", "s3", 2L, "bob")
        bob.seatAction("s3", "user", 4)
        dart.await { events().takeIf { it.size == 2 } }
        // Closing both seats leaves bob on seat 2 and closes only the free seat 1, which now reads
        // -1.
        seat("closeSeats", "s3", listOf(1L, 2L))
        assertEquals(listOf(-1L to null, 2L to "bob"), items("s3"))
        val carol = OtherDevice("carol").apply { join("s3") }
        // Carol's request fails with 1300, since seat 1 is closed and seat 2 is taken; the error
        // reaches her as an exception.
        assertEquals("1300 \"no free seat\"", runCatching { carol.seatAction("s3", "user", 1, index = 1) }.exceptionOrNull()?.message)
        seat("openSeats", "s3", listOf(1L))
        assertEquals(listOf(0L to null, 2L to "bob"), items("s3"))
        val api = "RoomSeatControllerApi"
        // For a room the Dart side never entered, all three queries give code -1.
        assertEquals(List(3) { -1L }, listOf((dart.pigeon(api, "getSeatInfo", "nowhere")[0] as Pigeon.SeatInfoResponse).code,
            (dart.pigeon(api, "getSeatInvitationList", "nowhere")[0] as Pigeon.SeatInvitationListResponse).code,
            (dart.pigeon(api, "getSeatRequestList", "nowhere")[0] as Pigeon.SeatRequestListResponse).code))
    }

    @Test
    fun withoutApprovalOrConfirmationASeatIsTakenAtOnce() {
        dart.initializeKit()
        dart.pigeon("AuthServiceApi", "login", "alice", "alice-token")
        // With both modes 0, requests and invitations take effect at once, and their events end in
        // true.
        val modes = Pigeon.SeatInitParams.Builder().setSeatCount(2L).setSeatRequestApprovalMode(0L).setSeatInvitationConfirmMode(0L).build()
        dart.pigeon("RoomServiceApi", "createRoom", Pigeon.CreateRoomParams.Builder().setRoomUuid("s4").setRoomName("Open stage")
            .setTemplateId(18L).setSeatInitParams(modes).setInitialProperties(emptyMap()).build(), Pigeon.CreateRoomOptions.Builder()
            .setEnableRtc(false).setEnableChatroom(false).setEnableWhiteboard(false).setEnableLive(false).setEnableRecord(false).build())
        dart.pigeon("RoomServiceApi", "joinRoom", *dart.joinArguments("s4", "host"))
        dart.pause(100)
        val bob = OtherDevice("bob").apply { join("s4") }
        val carol = OtherDevice("carol").apply { join("s4") }
        bob.seatAction("s4", "user", 1, index = 1)
        dart.await { events().takeIf { it.size == 2 } }
        assertEquals(0L to "success", seat("sendSeatInvitation", "s4", 2L, "carol"))
        dart.await { events().takeIf { it.size == 4 } }
        assertEquals(listOf(listOf("onSeatRequestApproved", 1L, "bob", "bob", true), listOf("onSeatInvitationAccepted", 2L, "carol", true)),
            events().filter { it.last() == true })
        assertEquals(listOf(2L to "bob", 2L to "carol"), items("s4"))
    }
}
