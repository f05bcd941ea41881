/*
 * Enables local video, then cancels any pending video mute sync job.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class UnmuteMyVideoAction(private val impl: RtcControllerImpl) : () -> Unit {
  override fun invoke() {
    impl.enableLocalVideo()
    impl.cancelSyncVideoMuteStateJob()
  }
}
