/*
 * Feeds room events into RoomData. Member state lookups and removals must match both the user uuid
 * and the rtc uid, while additions are passed straight to the given delegate.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder

internal class SequentialEventsDispatcher(
    private val roomData: RoomData,
    private val addMembersDelegate: (List<RoomMemberImpl>) -> Unit,
    private val removeMembersDelegate: (List<RoomMemberImpl>) -> Unit
) : EventsDispatcher() {
    override val roomStatesEditor: RoomData
        get() = roomData

    override fun getMemberStatesEditor(userUuid: String, rtcUid: String?): RoomMemberStatesHolder? =
        roomData.getMember(userUuid).let { if (it?.rtcUid == rtcUid) it else null }

    override fun addMembers(members: List<RoomMemberImpl>) =
        addMembersDelegate.invoke(members)

    override fun removeMembers(members: List<Pair<String, String>>) =
        removeMembersDelegate.invoke(
            members.mapNotNull {
                roomData.getMember(it.first).let { member ->
                    if (member?.rtcUid == it.second) {
                        member
                    } else {
                        null
                    }
                }
            }
        )
}
