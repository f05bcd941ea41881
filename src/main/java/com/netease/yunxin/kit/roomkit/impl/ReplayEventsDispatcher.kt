/*
 * Buffers member joins, leaves and state edits, then applies them all in one commit. Members are
 * keyed by user uuid plus RTC uid, so the same user with another RTC uid is a separate entry. A
 * join cancels a pending leave, and a leave cancels a pending join and its buffered edits.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDataEditor
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesEditor

// collects events and applies them to the room data on commit
internal class ReplayEventsDispatcher(
  private val roomData: RoomData,
  private val addMembersDelegate: (List<RoomMemberImpl>) -> Unit,
  private val removeMembersDelegate: (List<RoomMemberImpl>) -> Unit
) : EventsDispatcher() {

  private val roomDataEditor = roomData.editor()
  private val memberStatesEditors = mutableMapOf<Pair<String, String?>, RoomMemberStatesEditor>()
  private val waitingToJoinMembers = mutableMapOf<Pair<String, String?>, RoomMemberImpl>()
  private val waitingToLeaveMembers = mutableSetOf<Pair<String, String?>>()

  override fun addMembers(members: List<RoomMemberImpl>) {
    members.forEach {
      waitingToJoinMembers[it.userUuid to it.rtcUid] = it
      memberStatesEditors[it.userUuid to it.rtcUid] = it.editor()
      waitingToLeaveMembers.remove(it.userUuid to it.rtcUid)
    }
  }

  /**
   * Member state edits are committed first, then members are added and removed, and room-level
   * edits come last. A leave is resolved against the current room data and is dropped when the
   * member's RTC uid no longer matches.
   */
  override fun commit() {
    memberStatesEditors.forEach {
      it.value.commit()
    }
    addMembersDelegate(waitingToJoinMembers.values.toList())
    val leftMembers = waitingToLeaveMembers.map {
      roomData.getMember(it.first).takeIf { m -> m?.rtcUid == it.second }
    }.filterNotNull()
    removeMembersDelegate(leftMembers)
    roomDataEditor.commit()
  }

  /**
   * Reuses a buffered editor when one exists. Otherwise it creates one only for a member whose RTC
   * uid matches, and returns null for unknown or mismatched members.
   */
  override fun getMemberStatesEditor(userUuid: String, rtcUid: String?): RoomMemberStatesEditor? {
    val key = userUuid to rtcUid
    return if (memberStatesEditors.containsKey(key)) {
      memberStatesEditors[key]
    } else {
      val member = roomData.getMember(userUuid).takeIf { it?.rtcUid == rtcUid }
      member?.editor()?.also { memberStatesEditors[key] = it }
    }
  }

  override val roomStatesEditor: RoomDataEditor
    get() = roomDataEditor

  override fun removeMembers(members: List<Pair<String, String>>) {
    members.forEach {
      waitingToLeaveMembers.add(it)
      waitingToJoinMembers.remove(it)
      memberStatesEditors.remove(it)
    }
  }
}
