/*
 * Per-role media settings; any of video, audio or screen may be null.
 */
package com.netease.yunxin.kit.roomkit.api

data class NERoleParams(
    val video: NERoleVideoParams?,
    val audio: NERoleAudioParams?,
    val screen: NERoleScreenParams?
)
