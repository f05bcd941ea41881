/*
 * Writable room state used when applying events: live info, whiteboard sharing and room
 * properties.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal interface RoomStatesHolder {

  var liveState: RoomLiveInfo?

  fun updateWhiteboardSharingMember()

  fun updateWhiteboardSharingInfo(whiteboardSharingUuid: String?, whiteboardStateOperator: String?)

  val propertyHolder: PropertyHolder
}
