package com.netease.yunxin.kit.roomkit.api.model

/**
 *  音频接收统计数据
 *
 * @property userUuid 用户uuid
 * @property layers 音频分层{@link NERoomRtcAudioLayerRecvStats}
 */
data class NERoomRtcAudioRecvStats(
    var userUuid: String,
    var layers: List<NERoomRtcAudioLayerRecvStats>,
)
