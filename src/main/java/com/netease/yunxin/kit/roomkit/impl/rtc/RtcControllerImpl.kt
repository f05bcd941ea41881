package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioType

/**
 * Converts an engine audio frame; format fields map one to one, in the same order.
 */
fun NERtcAudioFrame.toRoomKitRtcAudioFrame(): NERoomRtcAudioFrame {
  val type =
    when (this.format.type!!) {
      NERtcAudioType.kAudioTypePCM16 -> NERoomRtcAudioType.PCM16
      NERtcAudioType.kAudioTypeUnknown -> NERoomRtcAudioType.UNKNOWN
    }
  val format =
    NERoomRtcAudioFormat(
      type,
      this.format.channels,
      this.format.sampleRate,
      this.format.bytesPerSample,
      this.format.samplesPerChannel,
    )
  return NERoomRtcAudioFrame(format, this.data)
}
