/*
 * Gives the close reason and the operator; Gson maps operatorMember onto operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomClosedDetail(
    val reason: String,
    @SerializedName("operatorMember")
    val operator: MemberInfo
)
