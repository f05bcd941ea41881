/*
 * Runs after the server has accepted the screen-share sub-stream. It starts engine screen capture
 * with the given config, projection result intent and projection callback. A nonzero capture
 * result goes to the optional callback as the error code and capture is then stopped; a result of
 * 0 reports success with Unit. No member flag is changed here.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartScreenShareAction(
  private val impl: RtcControllerImpl,
  private val neRtcScreenConfig: NERtcScreenConfig,
  private val screenShareResultData: Intent,
  private val mediaProjectionCallback: MediaProjection.Callback,
  private val callback: NECallback<Unit>?,
) : () -> Unit {
  override fun invoke() {
    RoomLog.i("RtcControllerImpl", "add video sub stream success")
    val result =
      impl.rtcRepository.startScreenCapture(
        neRtcScreenConfig,
        screenShareResultData,
        mediaProjectionCallback,
      )
    RoomLog.i("RtcControllerImpl", "startScreenCaptureInner: config=$neRtcScreenConfig, result=$result")
    if (result != 0) {
      // 本地引擎开启失败
      callback?.onResult(result, "engine start screen share error")
      // Capture is stopped after the callback has already received the error code, and success is
      // not reported.
      impl.rtcRepository.stopScreenCapture()
      return
    }
    callback?.successWith(Unit)
  }
}
