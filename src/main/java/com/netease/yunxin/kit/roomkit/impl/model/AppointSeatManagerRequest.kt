package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 任命麦位管理员 request
 */
internal data class AppointSeatManagerRequest(
        val toUserUuid: String,
        val valid: Int
)
