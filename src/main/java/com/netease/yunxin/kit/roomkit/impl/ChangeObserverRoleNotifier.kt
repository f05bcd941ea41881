/*
 * Tells a room listener that the local member left the RTC channel, as a one-element list holding
 * only that member.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener

/**
 * notify local rtc channel left
 */
internal class ChangeObserverRoleNotifier(
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onMemberLeaveRtcChannel(listOf(roomContext.localMember))
    }
}
