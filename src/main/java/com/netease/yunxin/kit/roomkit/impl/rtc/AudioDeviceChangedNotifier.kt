package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

/**
 * Holds the selected audio device value and replays it to each callback listener.
 */
internal class AudioDeviceChangedNotifier(private val selected: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onAudioDeviceChanged(selected)
    }
}
