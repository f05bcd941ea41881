/*
 * Checks preview and in-room video effects through the Pigeon APIs: camera preview start and stop,
 * beauty filters and the virtual background. The preview controller is called without a room uuid
 * and the room controller with one. Each reports virtual background changes on its own event sink.
 */
package com.netease.yunxin.meeting

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeautyTest {
    private val dart = DartSide().apply { listenPigeon("RoomEventSink"); listenPigeon("PreviewRoomEventSink") }

    private fun call(api: String, method: String, vararg arguments: Any?) = dart.pigeon(api, method, *arguments)[0]

    private fun code(api: String, method: String, vararg arguments: Any?) = (call(api, method, *arguments) as Pigeon.SimpleResponse).code

    private fun preview(method: String, vararg arguments: Any?) = code("PreviewRoomRtcControllerApi", method, *arguments)

    private fun previewRoom() = call("RoomServiceApi", "previewRoom", Pigeon.PreviewRoomParams.Builder().build(),
        Pigeon.PreviewRoomOptions.Builder().build())

    /**
     * Builds the background every test uses: type 1, a fixed ARGB colour, an empty source and zero
     * blur.
     */
    private fun colour() = Pigeon.NERoomVirtualBackgroundSource.Builder().setBackgroundSourceType(1L).setColor(0xFF1565C0)
        .setSource("").setBlurDegree(0L).build()

    @Test
    fun thePreviewStartsSwitchesCameraStopsAndStartsAgain() {
        dart.initializeKit()
        dart.pigeon("AuthServiceApi", "login", "alice", "alice-token")
        assertEquals(0L, (previewRoom() as Pigeon.SimpleResponse).code)
        // stopPreview takes a flag; after stopping, a new startPreview must succeed again.
        assertEquals(listOf(0L, 0L, 0L), listOf(preview("startPreview"), preview("switchCamera"), preview("stopPreview", true)))
        assertEquals(listOf(0L, 0L), listOf(preview("startPreview"), preview("enableVirtualBackground", true, colour())))
        dart.await { dart.events.firstOrNull { it.first == "PreviewRoomEventSink.onRtcVirtualBackgroundSourceEnabled" } }
    }

    @Test
    fun beautyRunsInThePreviewAndInARoomAndAnUnknownEffectTypeFails() {
        dart.enterRoom("b2")
        previewRoom()
        // Pairs each beauty method with its arguments in call order, from start to stop; every
        // pair goes first to the preview and then to room b2, and each call must answer 0.
        val room = listOf("startBeauty", "enableBeauty", "setBeautyEffect", "addBeautyFilter", "setBeautyFilterLevel", "removeBeautyFilter", "stopBeauty")
            .zip(listOf(emptyList(), listOf(true), listOf(4L, 0.8), listOf("/data/warm.filter"), listOf(0.5), emptyList<Any>(), emptyList()))
        room.forEach { (method, arguments) ->
            assertEquals(method, 0L, preview(method, *arguments.toTypedArray()))
            assertEquals(method, 0L, code("RoomRtcControllerApi", method, "b2", *arguments.toTypedArray()))
        }
        val unknown = dart.pigeon("RoomRtcControllerApi", "setBeautyEffect", "b2", 99L, 0.5)
        // Effect type 99 makes the handler throw; the reply is then the error list, whose second
        // entry is the exception's class name.
        assertEquals("ArrayIndexOutOfBoundsException", unknown[1])
    }

    @Test
    fun theVirtualBackgroundIsReportedEnabledAndDisabled() {
        dart.enterRoom("b3")
        previewRoom()
        assertEquals(0L, preview("startPreview"))
        assertEquals(0L, preview("enableVirtualBackground", true, colour()))
        assertEquals(0L, code("RoomRtcControllerApi", "enableVirtualBackground", "b3", false, colour()))
        fun states(sink: String) = dart.events.filter { it.first == "$sink.onRtcVirtualBackgroundSourceEnabled" }
            .map { ((it.second as List<*>)[0] as Pigeon.RtcVirtualBackgroundSourceEvent).let { e -> e.roomUuid to e.enabled } }
        dart.await { states("PreviewRoomEventSink").takeIf { it.size == 2 } }
        // Gives late events time to arrive, so the exact lists below would also catch a third
        // event.
        dart.pause(100)
        // Preview events carry an empty room uuid, while the room sink's events are filtered to
        // b3.
        assertEquals(listOf("" to true, "" to false), states("PreviewRoomEventSink"))
        assertEquals(listOf("b3" to true, "b3" to false), states("RoomEventSink").filter { it.first == "b3" })
    }
}
