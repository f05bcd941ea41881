package com.netease.yunxin.kit.roomkit.impl.model

/** 房间资源配置 */
internal data class RoomResources(
  val record: Boolean = false,
  val live: Boolean = false,
  val rtc: Boolean = true,
  val chatroom: Boolean = false,
  val whiteboard: Boolean = false,
  val seat: Boolean = false
)
