package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Both states default to 1; only the value 2 counts as joined.
 */
internal data class MemberStates(
    val rtcState: Int = 1,
    val chatroomState: Int = 1
) {
    val isInChatroom: Boolean
        get() = chatroomState == 2

    val isInRtcChannel: Boolean
        get() = rtcState == 2
}
