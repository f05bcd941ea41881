package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频分层发送统计数据
 *
 * @property streamType 流类型, {@link NERoomRtcAudioStreamType}
 * @property kbps 音频发送码率
 * @property lossRate 音频发送丢包率
 * @property rtt 网络往返时延
 * @property volume 音频录音电平
 * @property numChannels 音频采集的声道数
 * @property sentSampleRate 音频发送采样率
 * @property capVolume 音频Cap端电平
 */
data class NERoomRtcAudioLayerSendStats(
    var streamType: NERoomRtcAudioStreamType,
    var kbps: Int,
    var lossRate: Int,
    var rtt: Long,
    var volume: Int,
    var numChannels: Int,
    var sentSampleRate: Int,
    var capVolume: Int = 0,
)
