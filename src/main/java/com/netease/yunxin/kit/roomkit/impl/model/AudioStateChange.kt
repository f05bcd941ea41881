/*
 * Member event for a microphone change: newValue true means audio is on, so isMute is its inverse.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 麦克风状态改变
 */
internal class AudioStateChange(
        override val source: RoomMemberImpl,
        override val oldValue: Boolean,
        override val newValue: Boolean,
        val operator: String?
) : MemberPropertyChangeEvent() {
    val isMute = !newValue
}
