/*
 * Member event for entering or leaving the chatroom; isJoined mirrors newValue, so true after
 * joining.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 进入或退出聊天室状态改变
 */
internal class ChatroomInOutStateChange(
        override val source: RoomMemberImpl,
        override val oldValue: Boolean,
        override val newValue: Boolean
) : MemberPropertyChangeEvent() {
    val isJoined = newValue
}
