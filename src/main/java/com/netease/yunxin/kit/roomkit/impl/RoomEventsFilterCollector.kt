/*
 * Forwards to downstream only events whose roomUuid matches the context's room and whose appKey is
 * null or equals the authorization provider's appKey; others are dropped.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventsFilterCollector<T>(
  private val downstream: FlowCollector<T>,
  private val roomContext: RoomContextImpl
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    val event = value as RoomEvent
    if (event.roomUuid == roomContext.roomUuid &&
      (event.appKey == null || event.appKey == roomContext.authorizationProvider.appKey)) {
      downstream.emit(value)
    }
  }
}
