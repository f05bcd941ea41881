package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频数据参数
 *
 * @property type 音频格式
 * @property channels 声道数
 * @property sampleRate 采样率
 * @property bytesPerSample 单帧数据采样位数，仅当音频格式 type 为 PCM 时有效。
 * @property samplesPerChannel 单声道数据每帧采样点的个数
 */
data class NERoomRtcAudioFormat(
    val type: NERoomRtcAudioType,
    val channels: Int,
    val sampleRate: Int,
    val bytesPerSample: Int,
    val samplesPerChannel: Int,
)
