package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice

/**
 * Wraps one audio output device change so the same event can be replayed to each registered room
 * listener.
 */
internal class AudioDeviceChangedNotifier(
    private val device: NEAudioOutputDevice,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onRtcAudioOutputDeviceChanged(device)
    }
}
