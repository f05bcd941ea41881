/*
 * Seat manager change payload; JSON roomUuid fills uuid, and a valid of 1 marks an addition.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class SeatManagerChangeDetail(
    @SerializedName("roomUuid")
    val uuid: String,
    val userUuid: String,
    val valid: Int
)
