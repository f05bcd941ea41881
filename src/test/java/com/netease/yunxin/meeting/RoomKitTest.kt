/*
 * Checks that the kit answers only after initialize. A login sent first is refused with -1 and
 * "SDK is uninitialized". After initializeKit, all four version strings are non-empty, and
 * switching the language to ja sets the SDK context's accept language.
 */
package com.netease.yunxin.meeting

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomKitTest {
    private val dart = DartSide()

    @Test
    fun callsWaitForInitializeThenVersionsAndLanguageAnswer() {
        val early = dart.pigeon("AuthServiceApi", "login", "alice", "alice-token")[0] as Pigeon.SimpleResponse
        assertEquals(-1L, early.code)
        assertEquals("SDK is uninitialized", early.msg)

        assertEquals(0L, dart.initializeKit().code)

        val versions = dart.pigeon("RoomKitApi", "sdkVersions")[0] as Pigeon.SDKVersions
        listOf(versions.imVersion, versions.rtcVersion, versions.whiteboardVersion, versions.roomKitVersion)
            .forEach { assertTrue(it.isNotEmpty()) }
        // switchLanguage answers with a bare list holding its code, not with a response object.
        assertEquals(listOf(0L), dart.pigeon("RoomKitApi", "switchLanguage", "ja"))
        assertEquals("ja", SDKContext.current.acceptLanguage)
    }
}
