/*
 * Wraps a fixed member list as a callable that tells one listener all those members left the room.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class RemoveMembersNotifier(private val members: List<RoomMemberImpl>) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberLeaveRoom(members)
  }
}
