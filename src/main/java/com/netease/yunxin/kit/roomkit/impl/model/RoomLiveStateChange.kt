/*
 * Room info change event for live-stream state, holding the previous and new RoomLiveInfo; either
 * may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal class RoomLiveStateChange(
  source: RoomData,
  oldValue: RoomLiveInfo?,
  newValue: RoomLiveInfo?
) : RoomInfoChangeEvent() {
  override val source: RoomData = source
  override val oldValue: RoomLiveInfo? = oldValue
  override val newValue: RoomLiveInfo? = newValue
}
