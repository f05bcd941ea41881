/*
 * Success handler for the relay token request. It builds a relay configuration whose destination
 * is this room's uuid and the local RTC uid, and starts the engine's media relay with it. A result
 * of 0 reports success with Unit. Result 30110 leads to an update with an identical configuration,
 * and the callback gets the update's outcome. Any other result goes to the callback as its error
 * code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartChannelMediaRelayTokenHandler(
  private val impl: RtcControllerImpl,
  private val callback: NECallback<Unit>?,
) : (String) -> Unit {
  override fun invoke(rtcToken: String) {
    val result =
      impl.rtcRepository.startChannelMediaRelay(
        impl.ChannelMediaRelayConfiguration(rtcToken, impl.roomUuid, impl.rtcUid!!.toLong())
      )
    when (result) {
      0 -> {
        RoomLog.i("RtcControllerImpl", "startChannelMediaRelay success")
        callback?.successWith(Unit)
      }
      // relay already started: update the existing relay instead
      30110 -> {
        RoomLog.i("RtcControllerImpl", "startChannelMediaRelay failed now go to updateChannelMediaRelay")
        val updateResult = impl.rtcRepository.updateChannelMediaRelay(
            impl.ChannelMediaRelayConfiguration(rtcToken, impl.roomUuid, impl.rtcUid.toLong())
          )
        // A nonzero update result is reported with its own code, so the caller sees the update
        // failure rather than 30110.
        if (updateResult != 0) {
          RoomLog.e("RtcControllerImpl", "updateChannelMediaRelay failed,result=$updateResult")
          callback?.onResult(updateResult, "startChannelMediaRelay and updateChannelMediaRelay failed,code:$updateResult")
        } else {
          RoomLog.i("RtcControllerImpl", "updateChannelMediaRelay success")
          callback?.successWith(Unit)
        }
      }
      else -> {
        RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed,result=$result")
        callback?.onResult(result, "startChannelMediaRelay failed,code:$result")
      }
    }
  }
}
