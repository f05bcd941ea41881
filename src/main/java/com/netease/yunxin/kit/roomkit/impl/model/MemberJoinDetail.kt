package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 成员加入事件详细信息
 *
 * @property members 加入的成员列表
 */
internal data class MemberJoinDetail(
    val members: List<RoomMember>
)
