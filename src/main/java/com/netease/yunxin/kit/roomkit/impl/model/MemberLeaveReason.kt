package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 成员离开原因
 * @property type 离开类型
 * @property deviceId 设备ID
 */
internal data class MemberLeaveReason(
    val type: String,
    val deviceId: String
)
