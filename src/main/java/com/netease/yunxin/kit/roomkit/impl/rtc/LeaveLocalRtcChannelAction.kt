/*
 * Callable that makes the controller leave the RTC channel on the client only.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class LeaveLocalRtcChannelAction(private val impl: RtcControllerImpl) : () -> Unit {
  override fun invoke() {
    impl.leaveLocalRtcChannel()
  }
}
