package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频 dump 文件类型
 */
enum class NEAudioDumpType {
    PCM,
    /**
     * ALL is an entry of its own, not a combination of PCM and WAV.
     */
    ALL,
    WAV
}
