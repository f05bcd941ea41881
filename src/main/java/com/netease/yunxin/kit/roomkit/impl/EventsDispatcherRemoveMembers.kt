/*
 * Wraps a room context as a member-list callback that passes each batch of removed members to its
 * removeMembers method.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/**
 * remove members from a room
 */
internal class EventsDispatcherRemoveMembers(
    private val roomContext: RoomContextImpl
) : (List<RoomMemberImpl>) -> Unit {

    override fun invoke(members: List<RoomMemberImpl>) {
        roomContext.removeMembers(members)
    }
}
