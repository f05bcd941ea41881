/*
 * Room event that has only an app key, room id and command.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class NonSequenceRoomEvent(
  override val appKey: String?,
  override val roomUuid: String,
  override val cmd: Int,
) : RoomEvent
