package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode

/**
 * User transcoding set data class.
 */
internal data class RoomLiveStreamUserTranscoding(
  val uuid: String,
  val pushVideo: Boolean = true,
  val pushAudio: Boolean = true,
  val adaption: NERoomLiveStreamVideoScaleMode? = null,
  val x: Int,
  val y: Int,
  val width: Int,
  val height: Int,
  val zOrder: Int
)
