/*
 * A no-argument function object that returns the engine's shared instance each time it is called.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcEx

internal object NERtcExProvider : () -> NERtcEx {
    override fun invoke(): NERtcEx {
        return NERtcEx.getInstance()
    }
}
