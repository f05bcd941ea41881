/*
 * Chooses which room features are enabled at creation. Only RTC is on by default.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NECreateRoomOptions(
    val enableRecord: Boolean = false, // 是否开启录制功能
    val enableLive: Boolean = false, // 是否开启推直播功能
    val enableRtc: Boolean = true, // 是否开启音视频功能
    val enableChatroom: Boolean = false, // 是否开启聊天室功能
    val enableWhiteboard: Boolean = false // 是否开启白板功能
)
