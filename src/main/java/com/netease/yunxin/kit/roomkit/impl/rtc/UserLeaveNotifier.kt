/*
 * Replays a remote user's departure on an RTC callback with the uid, the leave reason code and
 * optional extra info.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo

internal class UserLeaveNotifier(val uid: Long, val reason: Int, val info: NERtcUserLeaveExtraInfo?) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onUserLeave(uid, reason, info)
    }
}
