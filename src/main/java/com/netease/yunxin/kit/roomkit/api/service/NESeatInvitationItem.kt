package com.netease.yunxin.kit.roomkit.api.service

/**
 * 邀请成员上麦信息
 * @param index 麦位编号
 * @param user 被操作的成员用户名
 */
data class NESeatInvitationItem(
    val index: Int,
    val user: String
)
