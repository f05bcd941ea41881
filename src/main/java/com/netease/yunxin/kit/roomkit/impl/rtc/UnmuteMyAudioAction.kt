/*
 * Enables local audio, applies microphone publishing only if the device really turned on, then
 * cancels any pending audio mute sync.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class UnmuteMyAudioAction(private val impl: RtcControllerImpl, private val enableMediaPub: Boolean) : () -> Unit {
  override fun invoke() {
    impl.enableLocalAudio()
    if (impl.audioEnabled) {
      impl.enableAudioPubForMicrophone = enableMediaPub
    }
    impl.cancelSyncAudioMuteStateJob()
  }
}
