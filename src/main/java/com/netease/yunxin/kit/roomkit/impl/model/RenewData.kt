/*
 * Holds a renewal result; every field is nullable, and operator is read from the JSON key
 * operatorMember.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RenewData(
    // 记录ID
    val roomArchiveId: String?,
    // 续约成功后的剩余时长（秒）
    val remainingSeconds: Long?,
    // 操作人信息
    @SerializedName("operatorMember")
    val operator: MemberInfo?
)
