/*
 * Covers room contexts as the app sees them: the Dart side enters a room as alice, other members
 * act at the room server from OtherDevice instances, and the tests check RoomContextApi replies
 * and the RoomEventSink events in dart.events. The tests also reach past Pigeon. context reads
 * member lists and properties straight from the room kit's room context, and ImCloud pushes
 * pass-through notifications with chosen sequence numbers into alice's feed. Each test uses its
 * own room id.
 */
package com.netease.yunxin.meeting

import com.google.gson.JsonParser
import com.netease.nimlib.local.ImCloud
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import localserver.OBSERVER_ROLE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RoomsTest {
    private val dart = DartSide().apply { listenPigeon("RoomEventSink") }

    /**
     * Answers as a pair of code and message.
     */
    private fun call(method: String, vararg arguments: Any?) =
        dart.simple("RoomContextApi", method, *arguments)

    /**
     * The argument lists of every recorded event for one RoomEventSink method, in arrival order.
     */
    private fun events(method: String) = dart.events.filter { it.first == "RoomEventSink.$method" }.map { it.second as List<*> }

    /**
     * Null after the room has ended, as the last test checks.
     */
    private fun context(uuid: String) = NERoomKit.instance.getService(NERoomService::class.java).getRoomContext(uuid)

    @Test
    fun createAndJoinGiveTheRoomWithItsMembersAndPropertiesThenPreview() {
        val room = dart.enterRoom("r1")
        // enterRoom hands back the joined room: alice is host, no one else is present, and topic
        // is already news.
        assertEquals("r1" to "Room r1", room.roomUuid to room.roomName)
        assertEquals("news", room.properties["topic"])
        assertEquals("alice" to "host", room.localMember.uuid to room.localMember.role.name)
        assertEquals(emptyList<Any>(), room.remoteMembers)
        // Preview succeeds with empty params and options.
        val preview = dart.pigeon("RoomServiceApi", "previewRoom", Pigeon.PreviewRoomParams.Builder().build(),
            Pigeon.PreviewRoomOptions.Builder().build())[0] as Pigeon.SimpleResponse
        assertEquals(0L, preview.code)
    }

    @Test
    fun anotherMembersJoinAndTheRoomCallsReachTheAppAsEvents() {
        dart.enterRoom("r2")
        OtherDevice("bob").join("r2")
        // Bob must have reached the app as a member before the calls below act on him.
        dart.await { events("onMemberJoinRoom").firstOrNull() }
        assertEquals(0L to "success", call("updateRoomProperty", "r2", "topic", "sports", null))
        assertEquals(0L to "success", call("updateMemberProperty", "r2", "bob", "handsUp", "1"))
        assertEquals(0L to "success", call("changeMemberRole", "r2", "bob", "cohost"))
        assertEquals(0L to "success", call("changeMyName", "r2", "Alice L."))
        assertEquals(0L to "success", call("kickMemberOut", "r2", "bob"))
        dart.await { events("onMemberLeaveRoom").firstOrNull() }
        // Reads the first argument of the first event for a method, cast unchecked to the type
        // asked for.
        fun <T> first(method: String) = events(method)[0][0] as T
        assertEquals("bob", first<Pigeon.MembersEvent>("onMemberJoinRoom").members[0].uuid)
        assertEquals(mapOf("topic" to "sports"), first<Pigeon.PropertyEvent>("onRoomPropertiesChanged").properties)
        assertEquals(mapOf("handsUp" to "1"), first<Pigeon.PropertyEvent>("onMemberPropertiesChanged").properties)
        assertEquals("cohost", first<Pigeon.MemberRoleChangeEvent>("onMemberRoleChanged").role.name)
        assertEquals("Alice L.", first<Pigeon.CommonEvent>("onMemberNameChanged").sArg1)
        assertEquals(listOf("bob"), first<Pigeon.MembersEvent>("onMemberLeaveRoom").uuids)
        // A room the app holds no context for answers -1 and "Room context not found".
        assertEquals(-1L to "Room context not found", call("lockRoom", "no-such-room"))
    }

    @Test
    fun eventsApplyInSequenceAndAGapIsAnsweredByASnapshotFetch() {
        dart.enterRoom("r3")
        val bob = OtherDevice("bob")
        bob.join("r3")
        dart.await { events("onMemberJoinRoom").firstOrNull() }
        // The room's current sequence number, read from the server's snapshot after bob's join.
        val sequence = bob.call("GET", "v1/rooms/r3/snapshot").asJsonObject["sequence"].asInt
        // Pushes a room property change straight into alice's pass-through feed, without the
        // server, carrying the sequence and value given.
        fun push(seq: Int, value: String) = ImCloud.get().pushPassthrough("alice", """{"cmd":10,"type":"","roomUuid":"r3",
            "sequence":$seq,"data":{"properties":{"topic":{"value":"$value"}},"operatorMember":{"userUuid":"bob"}}}""")
        // True once the room kit's HTTP log shows a GET for the sequence after the last one
        // applied, sequence + 2, which is the fetch that fills the gap.
        fun fetched() = ShadowLog.getLogsForTag("RoomKit-RetrofitService").any { "GET" in it.msg && "/sequence?nextId=${sequence + 2}" in it.msg }
        // A push carrying the snapshot's own sequence is dropped as stale, and sequence + 1 is the
        // next one expected, so it applies.
        push(sequence, "stale")
        push(sequence + 1, "next")
        dart.await { events("onRoomPropertiesChanged").firstOrNull() }
        // Consecutive sequences cause no fetch.
        assertFalse(fetched())
        // Skipping sequence + 2 opens a gap. With a snapshot sequence of 7, the pushes are 7, 8
        // and 10, and the fetch asks for nextId=9.
        push(sequence + 3, "ahead")
        dart.await { fetched().takeIf { it } }
        dart.pause(100)
        // Only the in-order change was delivered: neither the stale value nor the one ahead shows
        // up as an event or in the context.
        assertEquals(listOf(mapOf("topic" to "next")), events("onRoomPropertiesChanged").map { (it[0] as Pigeon.PropertyEvent).properties })
        assertEquals("next", context("r3")!!.roomProperties["topic"])
    }

    @Test
    fun aRoleTheTemplateRefusesLeavesTheMemberAsHeWas() {
        dart.enterRoom("r4")
        OtherDevice("bob").join("r4")
        dart.await { events("onMemberJoinRoom").firstOrNull() }
        // Alice already holds host, so promoting bob is refused with 1022.
        assertEquals(1022L to "role host is full", call("changeMemberRole", "r4", "bob", "host"))
        dart.pause(100)
        // The refused change emits no event and leaves bob a member.
        assertEquals(emptyList<Any>(), events("onMemberRoleChanged"))
        assertEquals("member", context("r4")!!.getMember("bob")!!.role.name)
        OtherDevice("carol").run {
            // Carol creates r7 from template 18 and joins it as host, and alice then enters it as
            // an observer.
            call("PUT", "v2/rooms/r7", JsonParser.parseString("""{"roomName":"Carol's","templateId":18}""").asJsonObject)
            join("r7", "host")
        }
        dart.pigeon("RoomServiceApi", "joinRoom", *dart.joinArguments("r7", OBSERVER_ROLE))
        // Alice's own promotion is refused the same way, and her observer role stays.
        assertEquals(1022L to "role host is full", call("changeMemberRole", "r7", "alice", "host"))
        assertEquals(OBSERVER_ROLE, context("r7")!!.localMember.role.name)
    }

    @Test
    fun aMemberWhoLeavesDisappearsFromTheMemberList() {
        dart.enterRoom("r5")
        val bob = OtherDevice("bob")
        bob.join("r5")
        OtherDevice("carol").join("r5")
        // Both remote members must be in the context before bob leaves, so the later check sees a
        // removal and not a member who was never added.
        dart.await { context("r5")!!.remoteMembers.takeIf { it.size == 2 } }
        // Bob removes himself at the server.
        bob.call("DELETE", "v1/rooms/r5/members/bob")
        dart.await { events("onMemberLeaveRoom").firstOrNull() }
        assertEquals(listOf("carol"), context("r5")!!.remoteMembers.map { it.uuid })
        assertEquals(null, context("r5")!!.getMember("bob"))
    }

    @Test
    fun theRoomsEndReachesEveryListenerOnce() {
        dart.enterRoom("r6")
        val ends = mutableListOf<NERoomEndReason>()
        // A listener added straight to the room context, apart from the Dart event sink, records
        // each end it is told of.
        context("r6")!!.addRoomListener(object : NERoomListenerAdapter() {
            override fun onRoomEnded(reason: NERoomEndReason) { ends += reason }
        })
        OtherDevice("bob").join("r6")
        dart.await { events("onMemberJoinRoom").firstOrNull() }
        assertEquals(0L to "success", call("endRoom", "r6", true))
        // The pause lets any repeated end notification arrive before the counts are checked.
        dart.pause(300)
        // The app's own end reaches the listener once as LEAVE_BY_SELF and Dart once as
        // leaveBySelf, and the context is then gone.
        assertEquals(listOf(NERoomEndReason.LEAVE_BY_SELF), ends)
        assertEquals(listOf(listOf("r6", "leaveBySelf")), events("onRoomEnd"))
        assertFalse(context("r6") != null)
    }
}
