/*
 * Passes a stored RTC channel error code to onRtcChannelError on whichever room listener it is
 * applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RtcChannelErrorNotifier(private val code: Int) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onRtcChannelError(code)
    }
}
