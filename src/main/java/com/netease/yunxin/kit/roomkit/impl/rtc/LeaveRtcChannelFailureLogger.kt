/*
 * Failure callback that logs a leave-channel error code and message as an error under the
 * controller's tag.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal object LeaveRtcChannelFailureLogger : (Int, String) -> Unit {
  override fun invoke(code: Int, msg: String) {
    RoomLog.e("RtcControllerImpl", "leaveRtcChannel failed code:$code,msg:$msg")
  }
}
