/*
 * Two function objects that each replay one audio-device event on a listener: one on an RTC engine
 * callback and one on a room listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice

/**
 * Carries the selected device as an int and forwards it unchanged.
 */
internal class AudioDeviceChangedNotifier(private val selected: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onAudioDeviceChanged(selected)
    }
}

/**
 * Room-level counterpart that passes a device model instead of an int.
 */
internal class AudioOutputDeviceChangedNotifier(
    private val device: NEAudioOutputDevice,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onRtcAudioOutputDeviceChanged(device)
    }
}
