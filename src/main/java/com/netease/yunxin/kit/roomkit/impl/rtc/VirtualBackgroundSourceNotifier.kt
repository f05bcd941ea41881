/*
 * Holds whether the virtual background source was enabled, together with a reason code, and passes
 * both to onRtcVirtualBackgroundSourceEnabled on each listener it is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class VirtualBackgroundSourceNotifier(
    private val enabled: Boolean,
    private val reason: Int
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onRtcVirtualBackgroundSourceEnabled(
            enabled,
            reason
        )
    }
}
