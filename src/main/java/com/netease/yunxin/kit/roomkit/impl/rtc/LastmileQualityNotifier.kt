/*
 * Forwards a last-mile network quality status to an RTC callback; the status is also publicly
 * readable.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LastmileQualityNotifier(val status: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onLastmileQuality(status)
    }
}
