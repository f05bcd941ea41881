/*
 * Callable that stops the engine's screen capture through the controller's repository.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class StopScreenShareAction(private val impl: RtcControllerImpl) : () -> Unit {
  override fun invoke() {
    impl.rtcRepository.stopScreenCapture()
  }
}
