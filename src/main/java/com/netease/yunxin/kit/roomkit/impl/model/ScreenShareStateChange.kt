package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 屏幕共享状态改变
 */
internal class ScreenShareStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?
) : MemberPropertyChangeEvent() {
    /**
     * True while the member shares the screen.
     */
    val isSharing = newValue
}
