/*
 * Tests uploadSync on the nos_sdk method channel. The call itself returns 0 at once, and the
 * outcome arrives later as events keyed by receiptId, whose state starts at 0 and then takes a
 * final value. upload waits for the last event of its receipt whose state is not 0 and returns it.
 */
package com.netease.yunxin.meeting

import android.os.Process
import java.io.File
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NosUploadTest {
    private val dart = DartSide().apply { listen("nos_sdk") }

    private fun upload(path: String, receiptId: String): Map<*, *> {
        val arguments = mapOf(
            "sdkType" to "meeting", "sdkVersionName" to "4.0.0", "appKey" to "app-key",
            "path" to path, "receiptId" to receiptId,
        )
        assertEquals(0, dart.invoke("nos_sdk", "uploadSync", arguments))
        return dart.await {
            dart.events.map { it.second as Map<*, *> }
                .lastOrNull { it["receiptId"] == receiptId && it["state"] != 0 }
        }
    }

    @Test
    fun uploadStoresTheFileAndReportsItsUrl() {
        // 200,000 bytes of a repeating byte pattern, so a truncated or reordered copy would not
        // compare equal.
        val source = File(dart.activity.cacheDir, "notes.txt").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }

        val done = upload(source.path, "r-1")

        // A success ends with state 1, and its key is the path given.
        assertEquals(1, done["state"])
        assertEquals(source.path, done["key"])
        assertTrue(dart.events.any { (it.second as Map<*, *>)["state"] == 0 })
        // The reported url is a file URI, and it is read back to compare with the source.
        val stored = File(URI(done["url"] as String))
        assertTrue(stored.readBytes().contentEquals(source.readBytes()))
        assertEquals("the platform thread keeps its priority", 0, Process.getThreadPriority(Process.myTid()))
    }

    @Test
    fun uploadOfAMissingFileFails() {
        val done = upload("/no/such/file.txt", "r-2")

        // A missing file ends with state 2 and code 404.
        assertEquals(2, done["state"])
        assertEquals(404, done["code"])
    }
}
