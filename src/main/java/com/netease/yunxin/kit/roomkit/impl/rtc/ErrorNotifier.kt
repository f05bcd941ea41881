/*
 * Replays an RTC error code on a callback by calling its error method.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class ErrorNotifier(private val code: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onError(code)
    }
}
