package com.netease.yunxin.kit.roomkit.impl.im

/**
 * Read-only view of a received chatroom message; time is a long timestamp.
 */
internal interface IMChatroomMessage {
  /**
   * 消息ID
   *
   * @return 消息ID
   */
  val uuid: String

  /**
   * 消息发送时间戳
   *
   * @return 消息发送时间戳
   */
  val time: Long

  /**
   * 消息发送人昵称
   *
   * @return 消息发送人昵称
   */
  val fromNick: String?

  /**
   * 消息扩展信息
   *
   * @return 消息扩展信息
   */
  val senderExtension: Map<String, Any>?
}
