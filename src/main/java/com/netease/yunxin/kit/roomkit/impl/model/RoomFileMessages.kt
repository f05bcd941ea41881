/*
 * Immutable value for one chat file message: sender, recipients, time and file metadata such as
 * url, size, md5 and paths.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatFileMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

internal data class RoomFileMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val toUserUuidList: List<String>?,
  override val time: Long,
  override val displayName: String?,
  override val extension: String?,
  override val md5: String?,
  override val url: String,
  override val size: Long,
  override val thumbPath: String?,
  override val path: String?,
) : NERoomChatFileMessage {
  /**
   * This is a body property, so it is left out of equals, hashCode, copy and toString, and it is
   * always FILE.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.FILE
}
