/*
 * Immutable chat text message for NERoomChatTextMessage whose message type is always TEXT,
 * whatever the text holds.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage

internal data class RoomTextMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val toUserUuidList: List<String>?,
  override val text: String,
  override val time: Long
) : NERoomChatTextMessage {

  /**
   * Computed on each access instead of stored, so it takes no part in the data class's equals,
   * hashCode, copy or toString.
   */
  override val messageType: NERoomChatMessageType
    get() = NERoomChatMessageType.TEXT
}
