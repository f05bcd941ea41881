/*
 * Carries the local audio volume and voice-activity flag, and passes both to an RTC callback when
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

internal class LocalAudioVolumeIndicationNotifier(val volume: Int, val vadFlag: Boolean) :
    (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onLocalAudioVolumeIndication(volume, vadFlag)
    }
}
