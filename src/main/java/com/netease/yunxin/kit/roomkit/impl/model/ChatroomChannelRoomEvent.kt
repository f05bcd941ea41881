/*
 * Wraps a RoomEvent read from the JSON field "data", tagged with a numeric type.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class ChatroomChannelRoomEvent(
    val type: Int,
    @SerializedName("data")
    val roomEvent: RoomEvent
)
