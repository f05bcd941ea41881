/*
 * Ends the room with reason END_OF_RTC whenever invoked; the integer error argument is not used.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason

internal class RoomRtcEndAction(private val roomContext: RoomContextImpl) : (Int) -> Unit {

  override fun invoke(error: Int) {
    roomContext.shutdown(NERoomEndReason.END_OF_RTC)
  }
}
