/*
 * Drives the RTC controller's audio calls through the plugin's Pigeon channels, with alice in a
 * room and a second device, bob, in its RTC channel. Immediate results come from SimpleResponse
 * codes. Asynchronous outcomes come from events recorded on the room event and stats sinks,
 * filtered to the current room. Each test uses its own room, and the channel is left after every
 * test.
 */
package com.netease.yunxin.meeting

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioTest {
    /**
     * Records every method of both sinks from construction on, so events sent while joining are
     * kept too.
     */
    private val dart = DartSide().apply { listenPigeon("RoomEventSink"); listenPigeon("RoomStatsSink") }
    private var room: String? = null

    private fun rtc(method: String, vararg arguments: Any?) =
        dart.simple("RoomRtcControllerApi", method, *arguments)

    /** The events of this test's room, by method. */
    private fun events(method: String) = dart.events.filter { it.first.endsWith(".$method") }.map { it.second as List<*> }
        .filter { (it[0] as? Pigeon.CommonEvent)?.roomUuid ?: it[0] == room }

    /** Alice and bob in the room's RTC channel. */
    private fun channel(uuid: String) {
        room = uuid
        dart.enterRoom(uuid)
        val bob = OtherDevice("bob")
        assertEquals(0L, rtc("joinRtcChannel", uuid).first)
        // Alice must join the channel with 0 first; bob then joins the room and the RTC channel
        // with the rtcUid the room assigned him in its join reply.
        bob.joinRtc(uuid, bob.join(uuid)["member"].asJsonObject["rtcUid"].asLong)
    }

    @After
    fun leaveChannel() {
        // Runs after every test, failed ones included, but only once a room was set; its result is
        // not checked.
        room?.let { rtc("leaveRtcChannel", it) }
    }

    private fun sound(path: String) = Pigeon.CreateAudioMixingOption.Builder().setPath(path).setLoopCount(1L)
        .setSendEnabled(true).setSendVolume(50L).setPlaybackEnabled(true).setPlaybackVolume(50L).setStartTimeStamp(0L)
        .setSendWithAudioType(Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN).build()

    @Test
    fun mixingPlaysOutAndEffectsStop() {
        channel("a1")
        val music = File(dart.activity.cacheDir, "short.mp3").apply { writeBytes(ByteArray(3_200)) }
        // A path that does not exist is still accepted with 0; the call's code does not reflect
        // the missing file.
        assertEquals(0L, rtc("startAudioMixing", "a1", sound("/no/such.mp3")).first)
        assertEquals(0L, rtc("startAudioMixing", "a1", sound(music.path)).first)
        assertEquals(0L, rtc("pauseAudioMixing", "a1").first)
        assertEquals(0L, rtc("resumeAudioMixing", "a1").first)
        // Waits for exactly two mixing state events, although four mixing calls were made; their
        // arg1 must then read 100 and then 0.
        dart.await { events("onAudioMixingStateChanged").takeIf { it.size == 2 } }
        assertEquals(listOf(100L, 0L), events("onAudioMixingStateChanged").map { (it[0] as Pigeon.CommonEvent).arg1 })
        val effect = Pigeon.CreateAudioEffectOption.Builder().setPath(music.path).setLoopCount(-1L).setSendEnabled(true)
            .setSendVolume(60L).setPlaybackEnabled(true).setPlaybackVolume(70L).setStartTimeStamp(0L).setProgressInterval(1000L)
            .setSendWithAudioType(Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN).build()
        assertEquals(0L, rtc("playEffect", "a1", 7L, effect).first)
        assertEquals(0L, rtc("setEffectSendVolume", "a1", 7L, 30L).first)
        assertEquals(0L, rtc("stopEffect", "a1", 7L).first)
        // Effect 7 was already stopped, so stopping it again yields 30005 instead of 0.
        assertEquals(30005L, rtc("stopEffect", "a1", 7L).first)
    }

    @Test
    fun volumesAndDevicesKeepTheirState() {
        channel("a2")
        assertEquals(0L, rtc("setSpeakerphoneOn", "a2", false).first)
        // The query answers through its code: 1 after turning the speakerphone off, 0 after
        // turning it on.
        assertEquals(1L, rtc("isSpeakerphoneOn", "a2").first)
        assertEquals(0L, rtc("setSpeakerphoneOn", "a2", true).first)
        assertEquals(0L, rtc("isSpeakerphoneOn", "a2").first)
        listOf("adjustRecordingSignalVolume", "adjustPlaybackSignalVolume").forEach { assertEquals(0L, rtc(it, "a2", 150L).first) }
        assertEquals(0L, rtc("adjustUserPlaybackSignalVolume", "a2", "bob", 80L).first)
        assertEquals(0L, rtc("enableEarBack", "a2", true, 80L).first)
        assertEquals(0L, rtc("setLocalAudioProfile", "a2", 1L, 2L).first)
        assertEquals(0L, rtc("startAudioDump", "a2", 0L).first)
        assertEquals(0L, rtc("stopAudioDump", "a2").first)
    }

    @Test
    fun theArgumentChecksAnswerAnErrorCode() {
        channel("a3")
        // bob is the only other member, so an unknown user id gets -1.
        assertEquals(-1L, rtc("adjustUserPlaybackSignalVolume", "a3", "nobody", 80L).first)
        assertEquals(-1L to "Loopback recording is only supported when screen sharing", rtc("enableLoopbackRecording", "a3", true))
        // Uses a room that was never entered, so the call fails on the room lookup.
        assertEquals(-1L to "Room context not found", rtc("enableAudioVolumeIndication", "no-such-room", true, 100L, false))
    }

    @Test
    fun volumesAndStatisticsReachDartMappedToTheRoomsMembers() {
        channel("a4")
        assertEquals(0L, rtc("enableAudioVolumeIndication", "a4", true, 200L, true).first)
        // Network quality arrives on its own schedule; await keeps running the main looper until
        // one such event is recorded, for up to ten seconds.
        dart.await { events("onNetworkQuality").firstOrNull() }
        val quality = events("onNetworkQuality")[0][1] as List<*>
        // The quality list must hold just bob, named by his user id.
        assertEquals(listOf("bob"), quality.map { (it as Pigeon.RoomNetworkQuality).userId })
        val stats = events("onRtcStats")[0][1] as Pigeon.RoomStatsEvent
        // The first stats event must report at least one unit of total duration.
        assertTrue(stats.totalDuration >= 1)
        assertTrue(dart.events.any { it.first == "RoomEventSink.onLocalAudioVolumeIndicationwithVad" })
    }
}
