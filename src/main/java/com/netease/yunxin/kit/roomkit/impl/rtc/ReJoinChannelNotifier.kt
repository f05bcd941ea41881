/*
 * Forwards a channel rejoin result and channel id to an RTC callback when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class ReJoinChannelNotifier(val result: Int, val channelId: Long) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onReJoinChannel(result, channelId)
    }
}
