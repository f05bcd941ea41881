/*
 * Fields common to room events; sequenced events add a sequence and snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal interface RoomEvent {
  val roomUuid: String?

  val cmd: Int

  val appKey: String?
}

internal interface SequenceRoomEvent : RoomEvent {
  val sequence: Int

  val snapshot: String?
}
