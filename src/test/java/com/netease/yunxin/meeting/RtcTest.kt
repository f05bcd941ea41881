/*
 * Exercises RTC through RoomRtcControllerApi and RoomRtcVideoRender, with alice in the app and bob
 * on another device in the same channel. The tests check replies, RoomEventSink member and toggle
 * events, and the local member state in the room context. channel sets up each test's room and
 * records it in room, so the @After step leaves that channel. Screen share goes through a raw
 * message channel because its reply arrives only after the test answers the capture permission on
 * the activity. The last two tests cover the renderer's mirror rule and the renderer lifecycle.
 */
package com.netease.yunxin.meeting

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.flutter.plugins.roomkit.rtc.FlutterVideoRenderer
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RtcTest {
    private val dart = DartSide().apply { listenPigeon("RoomEventSink") }

    /**
     * Answers with a pair of code and message; some callers read only the code through first.
     */
    private fun rtc(method: String, vararg arguments: Any?) = dart.simple("RoomRtcControllerApi", method, *arguments)

    /**
     * Each toggle event reduced to whose state changed, the new state and who changed it.
     */
    private fun toggles(method: String) = dart.events.filter { it.first == "RoomEventSink.$method" }
        .map { ((it.second as List<*>)[0] as Pigeon.MemberToggleEvent).let { e -> listOf(e.userUuid, e.isOn, e.operateUuid) } }

    /**
     * All member uuids named by one method's events, flattened across events in arrival order.
     */
    private fun members(method: String) = dart.events.filter { it.first == "RoomEventSink.$method" }
        .flatMap { ((it.second as List<*>)[0] as Pigeon.MembersEvent).uuids }

    private fun context(uuid: String) = NERoomKit.instance.getService(NERoomService::class.java).getRoomContext(uuid)!!

    private var room: String? = null

    /** The app's engine is one per process: each test leaves its channel. */
    @After
    fun leaveChannel() {
        room?.let { rtc("leaveRtcChannel", it) }
    }

    /** Alice and bob in the room, both in its RTC channel. */
    private fun channel(uuid: String): OtherDevice {
        room = uuid
        dart.enterRoom(uuid)
        val bob = OtherDevice("bob")
        // The rtcUid comes from bob's join reply and is the uid he joins the engine with.
        val rtcUid = bob.join(uuid)["member"].asJsonObject["rtcUid"].asLong
        assertEquals(0L, rtc("joinRtcChannel", uuid).first)
        bob.joinRtc(uuid, rtcUid)
        // Both joins, alice's and bob's, must have arrived before a test starts.
        dart.await { members("onMemberJoinRtcChannel").takeIf { it.size == 2 } }
        return bob
    }

    @Test
    fun membersJoinAndLeaveTheChannel() {
        val bob = channel("v1")
        // Bob leaves first, so the leave events name bob before alice, while the join events name
        // alice first.
        bob.leaveRtc("v1")
        assertEquals(0L to "success", rtc("leaveRtcChannel", "v1"))
        dart.await { members("onMemberLeaveRtcChannel").takeIf { it.size == 2 } }
        assertEquals(listOf("alice", "bob"), members("onMemberJoinRtcChannel"))
        assertEquals(listOf("bob", "alice"), members("onMemberLeaveRtcChannel"))
    }

    @Test
    fun mutingReachesEveryMemberWithTheOperator() {
        channel("v2")
        // Alice's own unmute and then mute show up as two audio events for her, true and then
        // false.
        assertEquals(0L to "success", rtc("unmuteMyAudio", "v2", true))
        assertEquals(0L, rtc("muteMyAudio", "v2", true).first)
        // Alice turning bob's video on reaches Dart with alice as the operator.
        assertEquals(0L to "success", rtc("unmuteMemberVideo", "v2", "bob"))
        assertEquals(1021L to "nobody is not in room v2", rtc("muteMemberAudio", "v2", "nobody"))
        dart.await { toggles("onMemberVideoMuteChanged").firstOrNull() }
        // The pause after the video event gives any further audio event time to arrive before the
        // exact comparison.
        dart.pause(100)
        assertEquals(listOf(listOf("alice", true), listOf("alice", false)), toggles("onMemberAudioMuteChanged").map { it.take(2) })
        assertEquals(listOf(listOf("bob", true, "alice")), toggles("onMemberVideoMuteChanged"))
    }

    @Test
    fun aStaleOperationNumberIsIgnoredAndAnotherMembersMuteReachesMyEngine() {
        val bob = channel("v3")
        rtc("unmuteMyAudio", "v3", true)
        rtc("muteMyAudio", "v3", true)
        dart.await { toggles("onMemberAudioMuteChanged").takeIf { it.size == 2 } }
        // A second device signed in as alice, used to call the server directly with a chosen
        // operation number.
        val alice = OtherDevice("alice")
        // The server refuses operation number 1 as stale, and the exception text holds the reply's
        // code followed by its JSON-quoted message.
        val stale = runCatching {
            alice.call("PUT", "v1/rooms/v3/members/alice/streams/audio", JsonObject().apply { addProperty("value", 1) },
                mapOf("x-operation-number" to "1"))
        }
        assertEquals("1501 \"stale operation 1\"", stale.exceptionOrNull()?.message)
        rtc("unmuteMyAudio", "v3", true)
        // Bob muting alice at the server is the fourth audio event, and it turns alice's local
        // audio off in the room context.
        bob.call("DELETE", "v1/rooms/v3/members/alice/streams/audio")
        dart.await { toggles("onMemberAudioMuteChanged").takeIf { it.size == 4 } }
        assertEquals(listOf("alice", false, "bob"), toggles("onMemberAudioMuteChanged").last())
        assertEquals(false, context("v3").localMember.isAudioOn)
    }

    /** Starts a screen share and answers the capture permission the app asks for, as the user would, after the step given. */
    private fun shareScreen(uuid: String, answer: Int, beforeAnswer: () -> Unit = {}): Pigeon.SimpleResponse {
        // The reply comes only after the permission is answered, so it is kept here and awaited at
        // the end.
        var reply: Any? = null
        BasicMessageChannel(dart.messenger, "dev.flutter.pigeon.RoomRtcControllerApi.startScreenShare", Pigeon.getCodec())
            .send(arrayListOf(Pigeon.StartScreenShareRequest.Builder().setRoomUuid(uuid).build())) { reply = it }
        // The capture-permission screen that the app started for a result.
        val asked = shadowOf(dart.activity).nextStartedActivityForResult
        beforeAnswer()
        // Granting supplies a result intent; denying sends none.
        shadowOf(dart.activity).receiveResult(asked.intent, answer, if (answer == Activity.RESULT_OK) Intent("grant") else null)
        return (dart.await { reply } as List<*>)[0] as Pigeon.SimpleResponse
    }

    @Test
    fun screenShareStartsWhenTheUserAllowsItAndStops() {
        channel("v4")
        assertEquals(0L, shareScreen("v4", Activity.RESULT_OK).code)
        dart.await { toggles("onMemberScreenShareStateChanged").firstOrNull() }
        assertEquals(0L to "success", rtc("stopScreenShare", "v4"))
        dart.await { toggles("onMemberScreenShareStateChanged").takeIf { it.size == 2 } }
        assertEquals(listOf(listOf("alice", true), listOf("alice", false)), toggles("onMemberScreenShareStateChanged").map { it.take(2) })
    }

    @Test
    fun aDeniedOrStoppedScreenCaptureSharesNothing() {
        channel("v5")
        val response = shareScreen("v5", Activity.RESULT_CANCELED)
        dart.pause(100)
        // Denying the permission fails the start with -1.
        assertEquals(-1L to "request screen capture intent error", response.code to response.msg)
        // Stopping the share between the request and the grant also fails the start, with its own
        // message.
        val stopped = shareScreen("v5", Activity.RESULT_OK) { rtc("stopScreenShare", "v5") }
        assertEquals(-1L to "screen share stopped", stopped.code to stopped.msg)
        dart.pause(100)
        // Neither attempt produced a share event or left the local member sharing.
        assertEquals(emptyList<Any>(), toggles("onMemberScreenShareStateChanged"))
        assertEquals(false, context("v5").localMember.isSharingScreen)
    }

    @Test
    fun theEnginesMirrorAppliesUntilTheUserChoosesOne() {
        val render = FlutterVideoRenderer(dart.messenger, MeetingApplication.getApplication().engine.renderer.createSurfaceTexture(), null)
        // Before the user chooses, each setMirror call applies, so the last one, false, holds.
        render.setMirror(true)
        render.setMirror(false)
        assertEquals(false, render.isMirror())
        // Once the user has asked for mirroring, a later setMirror(false) no longer changes it.
        render.setRequestedMirror(true)
        render.setMirror(false)
        assertEquals(true, render.isMirror())
        render.dispose()
    }

    @Test
    fun renderersAreCreatedSetUpAndDisposed() {
        channel("v6")
        val render = "RoomRtcVideoRender"
        // The two renderers get distinct ids; the first is used as local and the second as remote.
        val (local, remote) = (1..2).map { dart.simple(render, "createVideoRenderer", "v6").first }
        assertNotEquals(local, remote)
        assertEquals(0L, dart.simple(render, "setupLocalVideoRenderer", local).first)
        assertEquals(0L, dart.simple(render, "setMirror", local, true).first)
        assertEquals(0L, dart.simple(render, "setupRemoteVideoRenderer", "bob", remote).first)
        // A remote renderer for a member not in the room is refused with -1.
        assertEquals(-1L, dart.simple(render, "setupRemoteVideoRenderer", "nobody", remote).first)
        assertEquals(0L, dart.simple(render, "disposeVideoRenderer", local).first)
        // A disposed renderer id no longer answers, so setMirror on it gives -1.
        assertEquals(-1L, dart.simple(render, "setMirror", local, false).first)
    }
}
