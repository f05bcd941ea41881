/*
 * Chatroom notification message holding the IM SDK's NotificationType, the sender account, and the
 * target accounts and nicknames, all of which may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.constant.NotificationType

internal class IMChatroomNotificationMessage(
  override val uuid: String,
  val notificationType: NotificationType,
  val fromAccount: String?,
  override val fromNick: String?,
  val toAccounts: List<String>?,
  val toNicks: List<String>?,
  override val time: Long,
  override val senderExtension: Map<String, Any>?,
) : IMChatroomMessage
