package com.netease.yunxin.kit.roomkit.impl.live

/**
 * Room live request data class.
 */
internal data class RoomLiveRequest(
  val title: String,
  val liveLayout: Int,
  val password: String?,
  val liveChatRoomIndependent: Boolean = false,
  var liveAVRoomUids: List<Long>,
  val extensionConfig: String?,
  val layoutCoordinateList: List<RoomLiveStreamUserTranscoding>? = null
)
