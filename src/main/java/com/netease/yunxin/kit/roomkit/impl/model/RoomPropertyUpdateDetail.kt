/*
 * Updated property sections plus the operator, read from JSON key operatorMember.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyUpdateDetail(
    val properties: RoomProperties,
    @SerializedName("operatorMember")
    val operator: MemberInfo,
)
