/*
 * Builds a new NESDKVersions on each call from the IM and RTC repository versions plus two fixed
 * version strings.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository

internal object RoomKitImplSdkVersions : Function0<NESDKVersions> {
    override fun invoke(): NESDKVersions =
        NESDKVersions(
            IMRepository.version,
            RTCRepository.version,
            "3.7.5",
            "1.17.2"
        )
}
