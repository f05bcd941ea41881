/*
 * Wraps an audio-effect-finished event so that it can be delivered either to an RTC callback or to
 * a room listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AudioEffectFinishedNotifier(private val effectId: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onAudioEffectFinished(effectId)
    }
}

/**
 * Uses the same effect id, but targets room listeners rather than engine callbacks.
 */
internal class RoomAudioEffectFinishedNotifier(private val effectId: Int) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onAudioEffectFinished(effectId)
    }
}
