/*
 * Names the two audio streams an RTC audio setting can target.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频流类型：主流或辅流
 */
enum class NERoomRtcAudioStreamType {
    NERtcAudioStreamTypeMain,
    NERtcAudioStreamTypeSub
}
