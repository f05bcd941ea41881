package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频发送统计数据
 *
 * @property audioLayers 音频分层{@link NERoomRtcAudioLayerSendStats}
 */
data class NERoomRtcAudioSendStats(
    var audioLayers: List<NERoomRtcAudioLayerSendStats>,
)
