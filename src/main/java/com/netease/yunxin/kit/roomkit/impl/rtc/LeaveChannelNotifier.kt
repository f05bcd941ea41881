/*
 * Forwards the result of leaving a channel to an RTC callback's leave handler when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LeaveChannelNotifier(val result: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onLeaveChannel(result)
    }
}
