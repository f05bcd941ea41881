package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员离开事件详细信息
 *
 * @property operator 操作者信息
 * @property members 离开房间的成员列表
 */
internal data class MemberLeaveDetail(
    val members: List<MemberLeaveInfo>,
    @SerializedName("operatorMember")
    val operator: MemberInfo
)
