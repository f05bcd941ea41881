/*
 * Immutable value for one chat image message, with the same fields as a file message plus pixel
 * width and height.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatImageMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

internal data class RoomImageMessages(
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
  override val width: Int,
  override val height: Int,
) : NERoomChatImageMessage {
  /**
   * Declared in the body rather than the constructor, so it is fixed to IMAGE and left out of
   * equals, hashCode and copy.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.IMAGE
}
