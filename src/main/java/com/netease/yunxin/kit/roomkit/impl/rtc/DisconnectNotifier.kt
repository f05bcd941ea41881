/*
 * Carries a disconnect reason code and forwards it to an RTC callback's disconnect method when
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class DisconnectNotifier(private val reason: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onDisconnect(reason)
    }
}
