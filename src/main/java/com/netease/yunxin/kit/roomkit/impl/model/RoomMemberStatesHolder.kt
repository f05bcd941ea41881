/*
 * Makes NERoomMember's read-only state writable for code that applies room events, and adds an
 * operator record for each shared state plus separate client- and server-side RTC flags.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomMember

/** 仅用于更新状态 */
internal interface RoomMemberStatesHolder : NERoomMember {
  override var name: String

  /** 客户端侧是否在RTC房间 */
  /** 设置客户端侧是否在RTC房间 */
  var isInRtcChannelOnClientSide: Boolean


  /**
   * Kept apart from the client-side flag, so the two can disagree.
   */
  var isInRtcChannelOnServerSide: Boolean


  val audioStateOperatorRecord: OperatorRecord

  val videoStateOperatorRecord: OperatorRecord

  val screenShareStateOperatorRecord: OperatorRecord

  val whiteboardShareStateOperatorRecord: OperatorRecord


  override var isSharingScreen: Boolean

  override var isSharingWhiteboard: Boolean

  override var isInChatroom: Boolean

  override var isAudioOn: Boolean

  override var isVideoOn: Boolean

  override var role: RoomRole

  val propertyHolder: PropertyHolder


  override var avatar: String?

  override val uuid: String

}
