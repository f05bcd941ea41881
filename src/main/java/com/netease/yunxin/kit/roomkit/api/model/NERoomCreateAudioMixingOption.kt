package com.netease.yunxin.kit.roomkit.api.model

/**
 * Options for one audio mixing task; playbackEnabled controls only local playback, while
 * sendEnabled alone decides whether the mix reaches remote peers.
 */
data class NERoomCreateAudioMixingOption(
    // 混音文件路径或URL。
    val path: String,
    // 混音循环次数。
    val loopCount: Int,
    // 是否发送混音到对端。
    val sendEnabled: Boolean,
    // 混音的发送音量。
    val sendVolume: Int,
    // 是否在本地播放混音，并不会影响混音发送到对端，取决于 sendEnabled 参数设置。
    val playbackEnabled: Boolean,
    // 混音播放音量。
    val playbackVolume: Int,
    // 混音开始时间戳
    val startTimeStamp: Long,
    // 混音发送到对端的码流。
    val sendWithAudioType: NERoomRtcAudioStreamType,
)
