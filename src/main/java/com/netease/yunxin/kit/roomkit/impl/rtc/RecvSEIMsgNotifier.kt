package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

/**
 * Delivers the sender uid and SEI message text to each listener.
 */
internal class RecvSEIMsgNotifier(val userID: Long, val seiMsg: String) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onRecvSEIMsg(userID, seiMsg)
    }
}
