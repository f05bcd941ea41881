/*
 * Carries the per-member volume list and the total remote volume to
 * onRtcRemoteAudioVolumeIndication on each listener it is invoked with, passing both values
 * unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

internal class RemoteAudioVolumeNotifier(
    private val memberVolumeInfoList: List<NEMemberVolumeInfo>,
    private val totalVolume: Int
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onRtcRemoteAudioVolumeIndication(
            memberVolumeInfoList,
            totalVolume
        )
    }
}
