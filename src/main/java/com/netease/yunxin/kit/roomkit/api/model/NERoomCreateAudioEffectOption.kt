package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音效选项类。
 */
data class NERoomCreateAudioEffectOption(
    /**
     * 音效文件路径
     */
    val path: String,
    /**
     * 当前试听或播放音效文件的循环次数
     */
    val loopCount: Int,
    /**
     * 是否发送到音效文件到对端
     */
    val sendEnabled: Boolean,
    /**
     * 当前试听或播放音效文件的发送音量
     */
    val sendVolume: Int,
    /**
     * 是否本地播放音效文件
     */
    val playbackEnabled: Boolean,
    /**
     * 当前试听或播放音效文件的播放音量
     */
    val playbackVolume: Int,
    /**
     * 指定开始播放的时间戳
     */
    val startTimestamp: Long,
    /**
     * 播放回调的事件间隔
     */
    val progressInterval: Long,
    /**
     * 发送音效的音频流
     */
    val sendWithAudioType: NERoomRtcAudioStreamType
)
