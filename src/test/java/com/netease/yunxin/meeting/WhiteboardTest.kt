/*
 * Exercises the whiteboard controller through Pigeon and through the whiteboard platform view. It
 * checks the JavaScript sent to the page, who may stop a share, and the RoomEventSink share events
 * that reach the Dart side. Each test enters its own room. createView builds the view over the
 * flutter/platform_views channel the way the Flutter engine would, and Robolectric's WebView
 * shadow records what the view loaded and evaluated.
 */
package com.netease.yunxin.meeting

import android.webkit.WebView
import com.google.gson.JsonObject
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhiteboardTest {
    private val dart = DartSide().apply { listenPigeon("RoomEventSink") }

    private fun board(method: String, vararg arguments: Any?) =
        dart.simple("RoomWhiteboardControllerApi", method, *arguments)

    private fun shares() = dart.events.filter { it.first == "RoomEventSink.onMemberWhiteboardShareStateChanged" }
        .map { ((it.second as List<*>)[0] as Pigeon.MemberToggleEvent).let { e -> listOf(e.userUuid, e.isOn, e.operateUuid) } }

    /** Creates the whiteboard view as the Flutter side does and gives its web view. */
    private fun createView(id: Int, room: String): WebView {
        // The creation params travel as bytes in Flutter's standard codec; rewind moves the
        // position back to 0 so remaining() counts every encoded byte and get copies them all.
        val params = StandardMessageCodec.INSTANCE.encodeMessage(mapOf("roomUuid" to room))!!.rewind()
        dart.invoke("flutter/platform_views", "create", mapOf("id" to id,
            "viewType" to "com.netease.yunxin.flutter.plugins.roomkit/whiteboardView",
            "params" to ByteArray(params.remaining()).also { params.get(it) }))
        return MeetingApplication.getApplication().engine.platformViewsController.getView(id)!!.view as WebView
    }

    @Test
    fun aShareDrawsThroughThePageAndEveryMemberSeesIt() {
        dart.enterRoom("w1")
        assertEquals(0L to "success", board("startWhiteboardShare", "w1"))
        val page = shadowOf(createView(1, "w1"))
        assertEquals(0L, board("setEnableDraw", "w1", true).first)
        dart.pause(50)
        assertEquals("""WebJSBridge({"action":"enableDraw","param":{"enable":true}})""", page.lastEvaluatedJavascript)
        assertEquals(0L, board("setCanvasBackgroundColor", "w1", "#263238").first)
        dart.pause(50)
        assertEquals("""WebJSBridge({"action":"setColor","param":{"color":"#263238"}})""", page.lastEvaluatedJavascript)
        assertEquals(0L to "success", board("stopWhiteboardShare", "w1"))
        dart.await { shares().takeIf { it.size == 2 } }
        // Only user and on state are compared; the operator is checked in the next test.
        assertEquals(listOf(listOf("alice", true), listOf("alice", false)), shares().map { it.take(2) })
    }

    @Test
    fun onlyTheMemberWhoSharesCanBeStopped() {
        dart.enterRoom("w2")
        val bob = OtherDevice("bob")
        bob.join("w2")
        // Before bob shares, stopping his share fails with -1 and a message naming him.
        assertEquals(-1L to "User(bob) is not sharing whiteboard", board("stopMemberWhiteboardShare", "w2", "bob"))
        // Bob shares by setting the room property wbSharingUuid himself, and the test waits for
        // that share event to reach alice.
        bob.call("PUT", "v1/rooms/w2/properties/wbSharingUuid", JsonObject().apply { addProperty("value", "bob") })
        dart.await { shares().firstOrNull() }
        assertEquals(-1L to "User(alice) is not sharing whiteboard", board("stopWhiteboardShare", "w2"))
        assertEquals(0L to "success", board("stopMemberWhiteboardShare", "w2", "bob"))
        dart.await { shares().takeIf { it.size == 2 } }
        // Bob's stop is reported with alice as the operator, since she stopped him.
        assertEquals(listOf(listOf("bob", true, "bob"), listOf("bob", false, "alice")), shares())
    }

    @Test
    fun theCanvasIsSetUpOnCreateAndResetOnDispose() {
        dart.enterRoom("w3")
        val unshared = shadowOf(createView(1, "w3"))
        // With no share in the room, the view loads no page.
        assertNull(unshared.lastLoadedUrl)
        board("startWhiteboardShare", "w3")
        val page = shadowOf(createView(2, "w3"))
        assertEquals("file:///android_asset/whiteboard.html", page.lastLoadedUrl)
        val bridge = page.getJavascriptInterface("jsBridge")
        assertNotNull(bridge)
        // Calls the bridge as the page does once loaded; the view answers by sending webLogin with
        // the app key.
        bridge.javaClass.getMethod("NativeFunction", String::class.java).invoke(bridge, """{"action":"webPageLoaded"}""")
        dart.pause(50)
        assertTrue(page.lastEvaluatedJavascript.startsWith("""WebJSBridge({"action":"webLogin","param":{"appKey":"test-app-key""""))
        dart.invoke("flutter/platform_views", "dispose", mapOf("id" to 2))
        dart.pause(50)
        // Dispose resets the web view to about:blank and removes the jsBridge interface.
        assertEquals("about:blank" to null, page.lastLoadedUrl to page.getJavascriptInterface("jsBridge"))
    }
}
