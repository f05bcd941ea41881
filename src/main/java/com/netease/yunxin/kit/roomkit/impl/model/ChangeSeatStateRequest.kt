package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 修改麦位状态 request
 */
internal data class ChangeSeatStateRequest(
    val seatIndexList: List<Int>,
    val valid: Int
)
