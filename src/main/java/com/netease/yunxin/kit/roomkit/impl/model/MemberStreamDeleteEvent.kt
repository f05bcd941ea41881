/*
 * Room event with a sequence number whose JSON "data" field Gson maps into a StreamDeleteDetail
 * held as detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberStreamDeleteEvent(
  override val appKey: String?,
  override val sequence: Int,
  override val snapshot: String?,
  override val roomUuid: String,
  override val cmd: Int,
  @SerializedName("data") val detail: StreamDeleteDetail,
) : SequenceRoomEvent
