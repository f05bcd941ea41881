/*
 * Holds an audio mixing reason code and hands it to onAudioMixingStateChanged on whichever room
 * listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AudioMixingStateNotifier(private val reason: Int) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onAudioMixingStateChanged(reason)
    }
}
