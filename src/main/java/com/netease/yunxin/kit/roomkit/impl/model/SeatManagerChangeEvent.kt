/*
 * Room event that carries one seat manager change detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SeatManagerChangeEvent(
    override val appKey: String?,
    override val roomUuid: String?,
    override val cmd: Int,
    val data: SeatManagerChangeDetail
) : RoomEvent {

    /**
     * Only a valid of 1 counts as an add; any other value returns false.
     */
    fun isAdd(): Boolean {
        return data.valid == 1
    }
}
