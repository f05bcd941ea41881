/*
 * Reports to an RTC callback whether the virtual background source was enabled, together with a
 * reason code, when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class VirtualBackgroundSourceEnabledNotifier(val enabled: Boolean, val reason: Int) :
    (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onVirtualBackgroundSourceEnabled(enabled, reason)
    }
}
