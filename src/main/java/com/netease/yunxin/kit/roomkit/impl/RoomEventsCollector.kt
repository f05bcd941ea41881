/*
 * Passes every emitted room event to the context's handleRoomEvents; emit returns only after that
 * call does, so events are handled one at a time.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventsCollector(private val roomContext: RoomContextImpl) :
    FlowCollector<RoomEvent> {

  override suspend fun emit(value: RoomEvent) {
    roomContext.handleRoomEvents(value)
  }

}
