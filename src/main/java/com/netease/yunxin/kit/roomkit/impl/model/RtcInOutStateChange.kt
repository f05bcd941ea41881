package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 进入或离开音视频频道状态改变
 */
internal class RtcInOutStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean
) : MemberPropertyChangeEvent() {
    /**
     * True when the member is now in the RTC channel.
     */
    val isJoined = newValue
}
