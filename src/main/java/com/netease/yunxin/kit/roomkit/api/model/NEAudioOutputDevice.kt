/*
 * Lists the four routes a room's audio can play out through.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频输出设备
 */
enum class NEAudioOutputDevice {
    SPEAKER_PHONE,
    WIRED_HEADSET,
    EARPIECE,
    BLUETOOTH_HEADSET
}
