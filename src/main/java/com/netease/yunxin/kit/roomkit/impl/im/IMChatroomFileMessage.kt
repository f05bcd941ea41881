/*
 * Immutable chatroom message for a file attachment: uuid, url and size are required, while the
 * name, extension, checksum and local paths may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomFileMessage(
  override val uuid: String,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String,
  val size: Long,
  val thumbPath: String?,
  val path: String?,
  override val fromNick: String?,
  override val time: Long,
  override val senderExtension: Map<String, Any>?,
) : IMChatroomMessage
