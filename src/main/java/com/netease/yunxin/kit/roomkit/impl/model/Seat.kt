/*
 * Gson-mapped seat models: the room's seat list, invitation items, and seat action and seat list
 * change events. Both event classes implement RoomEvent, so each carries appKey, room uuid and cmd
 * beside its payload.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

  /**
   * Sentinel that SeatInvitationItem.seatIndex returns when the JSON has no seat index, so callers
   * can tell "no seat given" apart from a real index.
   */
  private const val SEAT_NO_INDEX = -1

/**
 * 麦位信息
 */
internal data class SeatInfo(
    val seatCreatorUserUuid: String,
    val seatManagerUserUuidList: List<String>?,
    val seatIndexList: List<SeatItemDetail>
)

/**
 * 麦位邀请
 */
internal data class SeatInvitationItem(
    @SerializedName("seatIndex")
    private val _seatIndex: Int?,
    val userUuid: String
) {
    /**
     * Gson fills _seatIndex from the "seatIndex" key. For example, {"userUuid":"u1"} leaves it
     * null, so this reads -1, while {"seatIndex":3} reads 3.
     */
    val seatIndex: Int
        get() = _seatIndex ?: SEAT_NO_INDEX
}

/**
 * 麦位操作详情：被操作的成员与麦位，操作者，是否自动同意
 */
internal data class SeatActionDetail(
    val seatUser: SeatUserDetail,
    val operatorUser: SeatOperatorUser,
    val autoAgree: Boolean?
)

/**
 * 麦位操作事件
 */
internal data class SeatActionEvent(
    override val appKey: String?,
    override val roomUuid: String?,
    override val cmd: Int,
    val data: SeatActionDetail
) : RoomEvent

/**
 * 麦位列表详情
 */
internal data class SeatItemChangeDetail(
    @SerializedName("roomUuid")
    val uuid: String,
    val seatList: List<SeatItemDetail>
)

/**
 * 麦位列表变更事件
 */
internal data class SeatItemChangeEvent(
    override val appKey: String?,
    override val roomUuid: String?,
    override val cmd: Int,
    val timestamp: Long,
    val data: SeatItemChangeDetail
) : RoomEvent
