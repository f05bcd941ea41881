/*
 * Checks which room server a newly initialized kit picks, and which server config it keeps, for
 * four kinds of options. Each case creates a fresh RoomKitImpl and drives the main looper until
 * the callback reports its code. It then reads the global RepositoryCenter and SDKContext, so each
 * assertion sees whatever the last initialize left there.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.meeting.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitializeServerConfigTest {
    private val dart = DartSide()

    /** Initializes a new kit with the options; gives the room server it chose and the config it kept. */
    private fun initialize(options: NERoomKitOptions): Pair<String, NEServerConfig?> {
        var code: Int? = null
        RoomKitImpl().initialize(dart.activity.application, options, NECallback { c, _, _ -> code = c })
        // Fails the case unless initialize reports 0; await also runs the queued main-thread work
        // that delivers the callback.
        assertEquals(0, dart.await { code })
        return RepositoryCenter.serverConfig.serverUrl to SDKContext.current.options.serverConfig
    }

    @Test
    fun theConfigComesFromTheOptionsThenTheAssetThenTheExtras() {
        val given = NEServerConfig.fromJson("""{"roomkit": {"roomServer": "http://127.0.0.1:9/"}}""")
        assertEquals("http://127.0.0.1:9/" to given, initialize(NERoomKitOptions("k", true, given, "")))

        // With no config given and the second argument true, the asset's address on port 8765 wins
        // over the fourth argument's address, and the kept config is the asset's own.
        val (fromAsset, assetConfig) = initialize(NERoomKitOptions("k", true, null, "http://127.0.0.1:1/"))
        assertEquals("http://127.0.0.1:8765/", fromAsset)
        assertEquals(fromAsset, assetConfig?.roomKitServerConfig?.roomServer)

        val extras = mapOf("serverUrl" to "http://127.0.0.1:2/")
        assertEquals("http://127.0.0.1:2/" to null, initialize(NERoomKitOptions("k", false, null, "", extras)))
        assertEquals("https://api.example/" to null, initialize(NERoomKitOptions("k")))
    }
}
