/*
 * Sequenced room event announcing a property deletion; its JSON data object is parsed into detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomPropertyDeleteEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: RoomPropertyDeleteDetail
) : SequenceRoomEvent {
    /**
     * Shortcut to the deleting member's userUuid.
     */
    val operatorUuid: String get() = detail.operator.userUuid
}
