/*
 * Sequenced room event that carries the live-stream state in data, along with the command,
 * sequence number and optional snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal data class RoomLiveChangeMessageEvent(
  override val appKey: String?,
  override val roomUuid: String?,
  override val cmd: Int,
  override val sequence: Int,
  override val snapshot: String?,
  val data: RoomLiveInfo,
  val subCmd: Int = 0,
  val timestamp: Long = 0,
) : SequenceRoomEvent
