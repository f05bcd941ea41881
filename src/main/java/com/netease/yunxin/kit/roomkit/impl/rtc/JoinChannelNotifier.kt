/*
 * Bundles the join result, channel id, elapsed time and uid, then replays them on an RTC callback
 * in the same order.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class JoinChannelNotifier(
    private val result: Int,
    private val channelId: Long,
    private val elapsed: Long,
    private val uid: Long
) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onJoinChannel(result, channelId, elapsed, uid)
    }
}
