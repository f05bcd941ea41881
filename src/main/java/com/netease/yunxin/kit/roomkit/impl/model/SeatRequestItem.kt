/*
 * Seat request entry with the user's id, name and icon, plus the target seat.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class SeatRequestItem(
    @SerializedName("seatIndex")
    private val _seatIndex: Int?,
    val userUuid: String,
    val userName: String?,
    val icon: String?
) {

    /**
     * A null index maps to -1.
     */
    val seatIndex: Int
        get() = _seatIndex ?: -1
}
