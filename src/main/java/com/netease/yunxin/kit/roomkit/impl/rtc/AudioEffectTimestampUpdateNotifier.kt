/*
 * Captures an effect id and its playback timestamp in milliseconds, and forwards both to an RTC
 * callback when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class AudioEffectTimestampUpdateNotifier(private val effectId: Long, private val timeStampMS: Long) :
    (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onAudioEffectTimestampUpdate(effectId, timeStampMS)
    }
}
