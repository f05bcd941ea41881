package com.netease.yunxin.kit.roomkit.api.service

/**
 * 座位初始化参数
 *
 * @param seatCount 座位数量
 * @param seatRequestApprovalMode 上麦申请审批模式，默认0
 * @param seatInvitationConfirmMode 麦位邀请成员确认模式，默认0
 */
data class NESeatInitParams(
    val seatCount: Int,
    val seatRequestApprovalMode: Int = 0,
    val seatInvitationConfirmMode: Int = 0
)
