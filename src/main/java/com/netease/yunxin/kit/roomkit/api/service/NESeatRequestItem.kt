package com.netease.yunxin.kit.roomkit.api.service

/**
 * 用户上麦申请信息
 * @param index 成员座位编号
 * @param user 成员用户名
 */
data class NESeatRequestItem(
    val index: Int,
    val user: String,
    val userName: String?,
    val icon: String?
)
