/*
 * Carries the local audio volume and its voice activity flag to onRtcLocalAudioVolumeIndication on
 * each listener it is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class LocalAudioVolumeNotifier(
    private val volume: Int,
    private val vadFlag: Boolean
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onRtcLocalAudioVolumeIndication(volume, vadFlag)
    }
}
