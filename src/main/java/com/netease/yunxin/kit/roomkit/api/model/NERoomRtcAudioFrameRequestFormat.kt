package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频数据参数
 */
data class NERoomRtcAudioFrameRequestFormat(
    var channels: Int,
    var sampleRate: Int,
    var opMode: Int = 1,
)
