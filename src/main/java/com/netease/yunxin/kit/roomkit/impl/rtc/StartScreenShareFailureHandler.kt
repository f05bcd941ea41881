/*
 * Failure handler for adding the screen-share sub-stream: it logs the code and message and
 * forwards the same code to the optional callback, with a message that embeds both.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartScreenShareFailureHandler(private val callback: NECallback<Unit>?) : (Int, String) -> Unit {
  override fun invoke(code: Int, msg: String) {
    RoomLog.e("RtcControllerImpl", "add video sub stream error: code=$code, msg=$msg")
    callback?.onResult(code, "add video sub stream error: code=$code, msg=$msg")
  }
}
