/*
 * Gives a room event's simpleName as its text form, one per event.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.simpleName

internal val ReplayRoomEventsNameFormatter: (RoomEvent) -> CharSequence = { event ->
  event.simpleName
}
