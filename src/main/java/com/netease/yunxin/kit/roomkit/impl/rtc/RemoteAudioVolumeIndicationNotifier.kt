/*
 * Forwards an array of per-user remote audio volumes plus the total volume to an RTC callback,
 * passing the array reference unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo

internal class RemoteAudioVolumeIndicationNotifier(val volumeArray: Array<NERtcAudioVolumeInfo>, val totalVolume: Int) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onRemoteAudioVolumeIndication(volumeArray, totalVolume)
    }
}
