/*
 * Stages changes to a room's whiteboard, live and property state on a private copy and applies
 * them to the source RoomData in one commit call.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal class RoomDataEditor(private val origin: RoomData) : RoomStatesHolder {
  private var whiteboardSharingUuid = origin.whiteboardSharingUuid
  /**
   * Reading the origin's operator consumes it there, so this editor holds the pending value until
   * commit hands it back.
   */
  private var whiteboardStateOperator = origin.whiteboardStateOperator
  override var liveState = origin.liveState

  /**
   * Builds fresh property values with a no-op listener, so edits made here raise no events until
   * commit.
   */
  override val propertyHolder: PropertyHolder =
    origin.propertyHolder.value
      .mapValues { entry -> NERoomPropertyValue(entry.value.value, entry.value.time) }
      .let { PropertyHolder(it) { _, _, _ -> } }

  fun commit() {
    origin.updateWhiteboardSharingInfo(whiteboardSharingUuid, whiteboardStateOperator)
    // Runs after the sharing info is written so the member lookup uses the staged uuid.
    origin.updateWhiteboardSharingMember()
    origin.liveState = liveState
    origin.propertyHolder.updateFrom(propertyHolder)
  }

  override fun updateWhiteboardSharingInfo(
    whiteboardSharingUuid: String?,
    whiteboardStateOperator: String?
  ) {
    this.whiteboardSharingUuid = whiteboardSharingUuid
    this.whiteboardStateOperator = whiteboardStateOperator
  }

  override fun updateWhiteboardSharingMember() {
    // do nothing
  }
}
