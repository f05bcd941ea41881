/*
 * Holds one seat's state parsed from JSON: occupant, status, display data and update time.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class SeatItemDetail(
    val userUuid: String?,
    @SerializedName("seatIndex")
    private val _seatIndex: Int?,
    val status: Int,
    val userName: String?,
    val icon: String?,
    val onSeatType: Int?,
    val updated: Long
) {
    /**
     * A missing or null seatIndex in JSON reads as -1.
     */
    val seatIndex: Int
        get() = _seatIndex ?: -1
}
