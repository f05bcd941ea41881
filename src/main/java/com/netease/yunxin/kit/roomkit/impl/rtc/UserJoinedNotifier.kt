/*
 * Replays a remote user's join on an RTC callback with the user's uid and extra info, which may be
 * null.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo

internal class UserJoinedNotifier(val uid: Long, val info: NERtcUserJoinExtraInfo?) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onUserJoined(uid, info)
    }
}
