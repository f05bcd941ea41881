/*
 * Room info change event for the lock flag, recording its old and new values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomLockStateChange(
  source: RoomData,
  oldValue: Boolean,
  newValue: Boolean
) : RoomInfoChangeEvent() {

  override val source: RoomData = source
  override val oldValue: Boolean = oldValue
  override val newValue: Boolean = newValue

  /**
   * Always equals newValue.
   */
  val isLock: Boolean = newValue
}
