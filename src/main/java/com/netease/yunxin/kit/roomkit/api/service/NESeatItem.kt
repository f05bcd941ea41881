package com.netease.yunxin.kit.roomkit.api.service

/**
 * 麦上成员信息 [NESeatEventListener.onSeatListChanged]
 * @param index 成员座位编号
 * @param user 成员用户名
 * @param onSeatType 上麦类型
 */
data class NESeatItem(
    val index: Int,
    val status: Int,
    val user: String?,
    val userName: String?,
    val icon: String?,
    val onSeatType: Int,
    val updated: Long
)
