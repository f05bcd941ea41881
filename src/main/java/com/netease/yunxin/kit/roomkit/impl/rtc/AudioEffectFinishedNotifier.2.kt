package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/**
 * Delivers the finished audio effect id unchanged to each listener.
 */
internal class AudioEffectFinishedNotifier(private val effectId: Int) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onAudioEffectFinished(effectId)
    }
}
