/*
 * Holds a last-mile probe result object and hands that same reference to an RTC callback when
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LastmileProbeResultNotifier(private val result: LastmileProbeResult) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onLastmileProbeResult(result)
    }
}
