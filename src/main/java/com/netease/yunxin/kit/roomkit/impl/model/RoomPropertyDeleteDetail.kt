/*
 * Deleted property key plus the operator, read from JSON key operatorMember.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyDeleteDetail(
    val key: String,
    @SerializedName("operatorMember")
    val operator: MemberInfo,
)
