/*
 * Room info change event that carries an old and a new member, either of which may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomWhiteboardStateChange(
  override val source: RoomData,
  override val oldValue: RoomMemberImpl?,
  override val newValue: RoomMemberImpl?
) : RoomInfoChangeEvent() {

  /**
   * A null member appears as the text null through string interpolation, e.g.
   * "RoomWhiteboardStateChange(null -> …)".
   */
  override fun toString() = "${this::class.java.simpleName}(${oldValue?.toShortString()} -> ${newValue?.toShortString()})"
}
