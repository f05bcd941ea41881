/*
 * Captures an audio effect id and its timestamp in milliseconds, then passes both unchanged to
 * onAudioEffectTimestampUpdate on each listener it is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AudioEffectTimestampNotifier(
    private val effectId: Long,
    private val timeStampMS: Long
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onAudioEffectTimestampUpdate(effectId, timeStampMS)
    }
}
