/*
 * Plain text chatroom message: a non-null text body plus the shared sender fields.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomTextMessage(
  override val uuid: String,
  val text: String,
  override val fromNick: String?,
  override val time: Long,
  override val senderExtension: Map<String, Any>?,
) : IMChatroomMessage
