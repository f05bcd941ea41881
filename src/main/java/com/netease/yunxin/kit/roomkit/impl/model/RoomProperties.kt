/*
 * Holds a room's property sections as parsed from JSON; every section is nullable, so a key
 * missing from the payload leaves that field null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

/**
 * The JSON key chatRoom, with a capital R, is read into chatroom.
 */
internal data class RoomProperties(
    @SerializedName("chatRoom")
    val chatroom: ChatroomProperty? = null,
    val whiteboard: WhiteboardProperty? = null,
    val live: RoomLiveInfo? = null,
    val rtc: RtcProperty? = null,
    val record: RecordProperty? = null,
    val wbSharingUuid: WhiteboardSharingUuidProperty? = null,
    val extraProperties: Map<String, NERoomPropertyValue>? = null,
    val sip: SipCidProperty? = null,
    val roomSeat: RoomSeatProperty? = null,
    val roomProfile: RoomProfileProperty? = null
)
