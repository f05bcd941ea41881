/*
 * Takes a token, turns off local audio and video, then asks the owner's repository to join the
 * channel using the token, the room id and the RTC uid. When the join call returns zero, the
 * callback is stored on the owner so the outcome can be reported later. Any other result goes
 * straight to the callback as an error code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class JoinRtcChannelSuccessHandler(
    private val owner: RtcControllerImpl,
    private val callback: NECallback<Unit>?
) : (String) -> Unit {
    override fun invoke(rtcToken: String) {
        // disable audio video
        owner.disableLocalAudio()
        owner.disableLocalVideo()
        //join channel
        val result = owner.rtcRepository.joinChannel(
            rtcToken,
            owner.roomUuid,
            owner.rtcUid!!.toLong()
        )
        // Only zero counts as success. The rtcUid must already be set, or the non-null assertion
        // above throws before this check.
        if (result == 0) {
            RoomLog.i("RtcControllerImpl", "joinRtcChannel success")
            owner.joinRtcChannelCallback = callback
        } else {
            RoomLog.e("RtcControllerImpl", "joinRtcChannel failed,result=$result")
            callback?.let {
                CallbackExt.onResult(
                    it,
                    result,
                    "joinRtcChannel failed,code:$result"
                )
            }
        }
    }
}
