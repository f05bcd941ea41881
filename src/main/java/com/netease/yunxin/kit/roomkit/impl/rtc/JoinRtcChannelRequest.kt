/*
 * Asks the owner's remote RTC service to join the channel for the owner's room and returns that
 * service's string result.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal class JoinRtcChannelRequest(private val owner: RtcControllerImpl) {
    suspend operator fun invoke(): NEResult<String> {
        return owner.retrofitRtcService.joinRtcChannel(owner.roomUuid)
    }
}
