/*
 * Handles a failed RTC channel join by logging the error code and message, then reporting the same
 * code and message through the optional callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class JoinRtcChannelFailureHandler(
    private val callback: NECallback<Unit>?
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
        RoomLog.e("RtcControllerImpl", "joinRtcChannel failed, code:$code,msg:$msg")
        // With a null callback the failure is only logged.
        callback?.let { CallbackExt.onResult(it, code, msg) }
    }
}
