/*
 * Failure handler for the relay token request: it logs the code and message as an error and passes
 * both unchanged to the optional callback, so a null message reaches the callback as null.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartChannelMediaRelayFailureHandler(private val callback: NECallback<Unit>?) : (Int, String?) -> Unit {
  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed, code:$code,msg:$msg")
    callback?.onResult(code, msg)
  }
}
