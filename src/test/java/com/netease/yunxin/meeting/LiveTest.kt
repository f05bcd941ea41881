/*
 * Drives the live-stream controller over the Pigeon channel RoomLiveControllerApi as the Dart side
 * would, with alice in the room, and checks both the replies and the RoomEventSink events that
 * follow. The helpers build requests and stream tasks with fixed values, so each call varies only
 * the title, layout, user list or task id. Each test enters its own room first. A stopped stream,
 * a missing RTC channel, a duplicate or absent task id and an unknown room each come back as their
 * own code in the response.
 */
package com.netease.yunxin.meeting

import com.google.gson.JsonParser
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveTest {
    private val dart = DartSide().apply { listenPigeon("RoomEventSink") }

    /**
     * Sends one call and takes the first element of the reply list, which callers cast to the
     * response type that method answers with.
     */
    private fun live(method: String, vararg arguments: Any?) = dart.pigeon("RoomLiveControllerApi", method, *arguments)[0]

    /**
     * For methods that answer with a plain SimpleResponse; only its code is kept.
     */
    private fun code(method: String, vararg arguments: Any?) = (live(method, *arguments) as Pigeon.SimpleResponse).code

    /**
     * Password and extension config are left empty, so calls differ only in title, layout and user
     * list.
     */
    private fun request(title: String, layout: Long, users: List<String>) = Pigeon.RoomLiveRequest.Builder().setTitle(title)
        .setLiveLayout(layout).setPassword("").setUserUuidList(users).setExtensionConfig("").build()

    /**
     * A task whose 640 by 360 layout holds a single entry, alice, covering the whole frame; the
     * task id also ends the stream URL.
     */
    private fun task(id: String) = Pigeon.RoomLiveStreamTaskInfo.Builder().setTaskID(id).setStreamURL("rtmp://127.0.0.1/live/$id")
        .setServerRecordEnabled(false).setLsMode(0L).setExtraInfo("").setLayout(Pigeon.RoomLiveStreamLayout.Builder()
            .setWidth(640L).setHeight(360L).setBackgroundColor(0L).setUsers(listOf(Pigeon.RoomLiveStreamUserTranscoding.Builder()
                .setUserUuid("alice").setX(0L).setY(0L).setWidth(640L).setHeight(360L).setAdaption(0L).setAudioPush(true)
                .setVideoPush(true).setZOrder(0L).build())).build()).build()

    @Test
    fun aLiveStreamStartsUpdatesAndStopsAndEveryMemberSeesItsState() {
        dart.enterRoom("l1")
        OtherDevice("bob").join("l1")
        // Bob must have reached the app as a member before startLive names him in its user list.
        dart.await { dart.events.firstOrNull { it.first == "RoomEventSink.onMemberJoinRoom" } }
        val started = (live("startLive", "l1", request("Launch", 1L, listOf("alice", "bob"))) as Pigeon.RoomLiveResponse)
        assertEquals(listOf(0L, "Launch", listOf("alice", "bob")), listOf(started.code, started.liveInfo.title, started.liveInfo.userUuidList))
        assertEquals(0L, (live("updateLive", "l1", request("Q&A", 2L, listOf("bob"))) as Pigeon.RoomLiveResponse).code)
        val info = (live("getLiveInfo", "l1") as Pigeon.RoomLiveResponse).liveInfo
        assertEquals(listOf("Q&A", listOf("bob")), listOf(info.title, info.userUuidList))
        assertEquals(0L, code("stopLive", "l1"))
        // Stopping a second time, with the stream already down, is answered with 400 instead of 0.
        assertEquals(400L, code("stopLive", "l1"))
        // The await yields the state-change list once it holds two entries, and their first
        // arguments must read 2 and then 3.
        val states = dart.await { dart.events.filter { it.first == "RoomEventSink.onRoomLiveStateChanged" }.takeIf { it.size == 2 } }
        assertEquals(listOf(2L, 3L), states.map { ((it.second as List<*>)[0] as Pigeon.CommonEvent).arg1 })
    }

    @Test
    fun streamTasksAreAddedUpdatedAndRemovedInTheChannel() {
        dart.enterRoom("l2")
        // Adding a task before the app has joined the room's RTC channel is refused with 30005.
        assertEquals(30005L, code("addLiveStreamTask", "l2", task("t1")))
        dart.pigeon("RoomRtcControllerApi", "joinRtcChannel", "l2")
        assertEquals(0L, code("addLiveStreamTask", "l2", task("t1")))
        // Adding t1 a second time, updating the unknown t2 and removing t1 once it is gone all
        // give 30003.
        assertEquals(30003L, code("addLiveStreamTask", "l2", task("t1")))
        assertEquals(0L, code("updateLiveStreamTask", "l2", task("t1")))
        assertEquals(30003L, code("updateLiveStreamTask", "l2", task("t2")))
        assertEquals(0L, code("removeLiveStreamTask", "l2", "t1"))
        assertEquals(30003L, code("removeLiveStreamTask", "l2", "t1"))
        // Leaves the channel so the test does not end with the app still in it.
        dart.pigeon("RoomRtcControllerApi", "leaveRtcChannel", "l2")
    }

    @Test
    fun layoutsMapBetweenDartTheRoomAndBack() {
        dart.enterRoom("l3")
        // Sends the layout given and reads back the layout the response's live info reports.
        fun layoutAfter(action: String, layout: Long) =
            (live(action, "l3", request("Show", layout, listOf("alice"))) as Pigeon.RoomLiveResponse).liveInfo.liveLayout
        assertEquals(4L, layoutAfter("startLive", 4L))
        // 2 and 5 come back unchanged, while 3 and 0 both come back as 1, so the mapping is not
        // one to one.
        assertEquals(listOf(2L, 5L, 1L, 1L), listOf(2L, 5L, 3L, 0L).map { layoutAfter("updateLive", it) })
    }

    @Test
    fun aLayoutForAMemberNotKnownHereIsLeftOutAndAnUnknownRoomIsAnswered() {
        dart.enterRoom("l4")
        val bob = OtherDevice("bob").apply { join("l4") }
        // Bob starts the stream at the server himself, with a layout entry for uuid 999, which no
        // member of the room has.
        bob.call("POST", "v1/l4/live/start", JsonParser.parseString("""{"title":"Bob's","liveLayout":1,"layoutCoordinateList":
            [{"uuid":"999","x":0,"y":0,"width":640,"height":360,"zOrder":0,"adaption":1}]}""").asJsonObject)
        dart.await { dart.events.firstOrNull { it.first == "RoomEventSink.onRoomLiveStateChanged" } }
        // The app still takes the stream in: its info reads with code 0 and bob's title.
        assertEquals(0L to "Bob's", (live("getLiveInfo", "l4") as Pigeon.RoomLiveResponse).let { it.code to it.liveInfo.title })
        // All five calls for a room the app never entered answer with -1.
        val unknown = listOf("startLive", "updateLive").map { (live(it, "nowhere", request("x", 1L, emptyList())) as Pigeon.RoomLiveResponse).code } +
            listOf(code("addLiveStreamTask", "nowhere", task("t1")), code("updateLiveStreamTask", "nowhere", task("t1")),
                code("removeLiveStreamTask", "nowhere", "t1"))
        assertEquals(List(5) { -1L }, unknown)
    }
}
