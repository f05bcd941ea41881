/*
 * Immutable carrier for a received custom chat message, exposing its fields through
 * NERoomChatCustomMessage and reporting CUSTOM as its message type on every read.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

internal data class RoomCustomMessages(
  override val messageUuid: String,
  override val fromUserUuid: String,
  override val fromNick: String,
  override val toUserUuidList: List<String>?,
  override val attachStr: String,
  override val time: Long
) : NERoomChatCustomMessage {
  override val messageType: NERoomChatMessageType
    get() {
      return NERoomChatMessageType.CUSTOM
    }
}
