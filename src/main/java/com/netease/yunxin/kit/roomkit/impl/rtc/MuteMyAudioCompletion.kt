/*
 * Completion that reports success, code 0, to an optional callback after a local audio mute; a
 * null callback is skipped.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult

internal class MuteMyAudioCompletion(private val callback: NECallback<Unit>?) {
  operator fun invoke() {
    callback?.onResult(0)
  }
}
