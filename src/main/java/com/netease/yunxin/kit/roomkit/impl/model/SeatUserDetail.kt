/*
 * Links a user to a seat in a room; JSON roomUuid fills uuid.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class SeatUserDetail(
    @SerializedName("roomUuid")
    val uuid: String,
    val userUuid: String,
    @SerializedName("seatIndex")
    private val _seatIndex: Int?
) {
    /**
     * An absent index reads as -1.
     */
    val seatIndex: Int
        get() = _seatIndex ?: -1
}
