package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Both states default to initial; only joined counts as joined.
 */
internal data class MemberStates(
    val rtcState: Int = MemberStatesFlag.initial,
    val chatroomState: Int = MemberStatesFlag.initial
) {
    val isInChatroom: Boolean
        get() = chatroomState == MemberStatesFlag.joined

    val isInRtcChannel: Boolean
        get() = rtcState == MemberStatesFlag.joined
}
