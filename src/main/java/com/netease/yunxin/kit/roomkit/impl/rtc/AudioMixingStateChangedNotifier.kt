/*
 * Holds an audio mixing state value and passes it to the callback's state-changed method when
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AudioMixingStateChangedNotifier(private val reason: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onAudioMixingStateChanged(reason)
    }
}
