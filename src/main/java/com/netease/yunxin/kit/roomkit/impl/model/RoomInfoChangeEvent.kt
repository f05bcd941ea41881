/*
 * Sealed base for changes to a room's info, each tied to the RoomData it came from.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

internal sealed class RoomInfoChangeEvent() : PropertyChangeEvent {
  abstract override val source: RoomData

  /**
   * Prints, for example, RoomLockStateChange(r1, Demo, false -> true).
   */
  override fun toString(): String {
    return "${javaClass.simpleName}(${source.roomUuid}, ${source.roomName}" +
      ", ${oldValue} -> ${newValue})"
  }
}
