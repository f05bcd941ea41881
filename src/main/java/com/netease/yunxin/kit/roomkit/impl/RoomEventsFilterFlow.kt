/*
 * Filters an upstream room event flow per collection. Each collect call wraps its collector in
 * RoomEventsFilterCollector, so only this context's events get through.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventsFilterFlow(
  private val upstream: Flow<RoomEvent>,
  private val roomContext: RoomContextImpl
) : Flow<RoomEvent> {

  override suspend fun collect(collector: FlowCollector<RoomEvent>) {
    upstream.collect(RoomEventsFilterCollector(collector, roomContext))
  }
}
