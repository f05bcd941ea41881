/*
 * Wraps a room context as a member-list callback that passes each batch of added members to its
 * addMembers method.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/**
 * add members to room
 */
internal class EventsDispatcherAddMembers(
    private val roomContext: RoomContextImpl
) : (List<RoomMemberImpl>) -> Unit {

    override fun invoke(members: List<RoomMemberImpl>) {
        roomContext.addMembers(members)
    }
}
