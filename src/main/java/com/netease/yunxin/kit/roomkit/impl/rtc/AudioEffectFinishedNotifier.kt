package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

/**
 * Captures the finished effect id so one event can reach many listeners.
 */
internal class AudioEffectFinishedNotifier(private val effectId: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onAudioEffectFinished(effectId)
    }
}
