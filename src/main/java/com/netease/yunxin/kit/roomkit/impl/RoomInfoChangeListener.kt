/*
 * Turns room info change events into member updates and listener callbacks. Whiteboard changes
 * update the previous and new sharing members at once. Live state, property, lock and
 * remaining-time changes are handed to notifyListenersDelay, with any checks done inside the
 * passed block. Name changes are only logged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenew
import com.netease.yunxin.kit.roomkit.impl.model.RoomWhiteboardStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState

internal class RoomInfoChangeListener(private val roomContext: RoomContextImpl) :
    PropertyChangeListener<RoomInfoChangeEvent> {

  /**
   * Sharing is read from the room context, not from the event, so each member gets its current
   * state; the operator is recorded with it.
   */
  private fun updateMemberWhiteboardState(roomContext: RoomContextImpl, member: RoomMemberImpl, operator: String?) {
    val isSharing = roomContext.isMemberWhiteboardSharing(member.uuid)
    member.whiteboardShareStateOperatorRecord.set(isSharing, operator)
    member.isSharingWhiteboard = isSharing
  }

  override fun onPropertyChanged(evt: RoomInfoChangeEvent) {
    RoomLog.i("RoomContext", "room info property change: $evt")
    when (evt) {
      is RoomNameChange -> {
      }
      is RoomWhiteboardStateChange -> {
        // Both members get the operator stored in roomData; a null old or new member is skipped.
        val whiteboardStateOperator = roomContext.roomData.whiteboardStateOperator
        evt.oldValue?.let { updateMemberWhiteboardState(roomContext, it, whiteboardStateOperator) }
        evt.newValue?.let { updateMemberWhiteboardState(roomContext, it, whiteboardStateOperator) }
      }
      is RoomLiveStateChange -> {
        roomContext.notifyListenersDelay {
          // Listeners hear only a real state change; a null new value is reported as INIT.
          if (evt.oldValue?.state != evt.newValue?.state) {
            it.onRoomLiveStateChanged(evt.newValue?.state ?: NERoomLiveState.INIT)
          }
        }
      }
      is RoomPropertyChange -> {
        roomContext.notifyListenersDelay {
          // Added and updated entries go into one map keyed by property name; a name in both ends
          // with the updated value, since it is put last.
          if (evt.detail.added.isNotEmpty() || evt.detail.updated.isNotEmpty()) {
            it.onRoomPropertiesChanged(
              buildMap {
                for (entry in evt.detail.added + evt.detail.updated) {
                  put(entry.value.name, entry.value.value)
                }
              },
            )
          }
          // Removed properties go to a separate callback, after the changed ones, carrying the
          // values stored in the removed entries.
          if (evt.detail.removed.isNotEmpty()) {
            it.onRoomPropertiesDeleted(
              buildMap {
                for (entry in evt.detail.removed) {
                  put(entry.value.name, entry.value.value)
                }
              }
            )
          }
        }
      }
      is RoomLockStateChange -> {
        // No old/new comparison here, so every lock event reaches listeners.
        roomContext.notifyListenersDelay {
          it.onRoomLockStateChanged(evt.isLock)
        }
      }
      is RoomRemainingSecondsRenew -> {
        roomContext.notifyListenersDelay {
          it.onRoomRemainingSecondsRenewed(evt.newValue)
        }
      }
    }
  }
}
