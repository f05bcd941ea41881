/*
 * Chatroom image message with the file message's attachment fields plus pixel width and height;
 * among the attachment fields, only url and size are non-null.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomImageMessage(
  override val uuid: String,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String,
  val size: Long,
  val thumbPath: String?,
  val path: String?,
  val width: Int,
  val height: Int,
  override val fromNick: String?,
  override val time: Long,
  override val senderExtension: Map<String, Any>?,
) : IMChatroomMessage
