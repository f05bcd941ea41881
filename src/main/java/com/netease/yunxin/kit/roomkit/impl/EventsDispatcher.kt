/*
 * Gives room event handlers one place to edit room and member state, add or remove members, and
 * commit the changes.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder

/** 事件分发分派，提供房间与成员状态的编辑入口 */
internal abstract class EventsDispatcher {
  abstract val roomStatesEditor: RoomStatesHolder
  /**
   * May return null, so callers must handle a member that is not found.
   */
  abstract fun getMemberStatesEditor(userUuid: String, rtcUid: String?): RoomMemberStatesHolder?
  abstract fun removeMembers(members: List<Pair<String, String>>)
  abstract fun addMembers(members: List<RoomMemberImpl>)
  var ts: Long? = null
  open fun commit() {}
}
