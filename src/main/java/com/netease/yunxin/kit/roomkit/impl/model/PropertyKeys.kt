/*
 * Collects room property key strings as constants; internalUseKeys names the five the kit keeps to
 * itself, so CHATROOM, LIVE, WHITEBOARD, RTC, RECORD and the three seat keys are not among them.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal object PropertyKeys {

  const val CHATROOM = "chatRoom"

  const val LIVE = "live"

  const val WHITEBOARD = "whiteboard"

  const val RTC = "rtc"

  const val RECORD = "record"
  const val LOCK = "lock"

  const val WHITEBOARD_SHARING_UUID = "wbSharingUuid"

  const val SIP = "sip"
  const val ROOM_PROFILE = "roomProfile"

  const val SEAT = "roomSeat"
  const val SEAT_APPLY_MODE = "applyMode"
  const val SEAT_INVITE_MODE = "inviteMode"
  const val SEAT_COUNT = "seatCount"

  // 仅供内部使用的属性键
  val internalUseKeys: Set<String> =
      setOf(LOCK, WHITEBOARD_SHARING_UUID, SIP, SEAT, ROOM_PROFILE)
}
