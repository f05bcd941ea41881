/*
 * Replays room events on a dispatcher: sets its ts, then passes each event in list order to the
 * context's single-event handler.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

internal class ReplayRoomEventsDispatcher(
  private val ts: Long?,
  private val events: List<RoomEvent>,
  private val impl: RoomContextImpl
) : (EventsDispatcher) -> Unit {
  override fun invoke(dispatcher: EventsDispatcher) {
    dispatcher.ts = ts
    events.forEach { event -> impl.handleSingleRoomEvent(dispatcher, event) }
  }
}
