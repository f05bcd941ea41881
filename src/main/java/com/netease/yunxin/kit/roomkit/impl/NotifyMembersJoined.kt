/*
 * Holds a batch of members and, when invoked with a room listener, reports all of them as having
 * joined the room.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class NotifyMembersJoined(
    private val members: List<RoomMemberImpl>
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onMemberJoinRoom(members)
    }
}
