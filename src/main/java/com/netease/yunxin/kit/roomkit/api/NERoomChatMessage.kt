/*
 * Fields every room chat message shares, whatever its messageType.
 */
package com.netease.yunxin.kit.roomkit.api

interface NERoomChatMessage {

	val messageUuid: String

	val fromNick: String?

	val fromUserUuid: String

	val toUserUuidList: List<String>?

	val time: Long

	val messageType: NERoomChatMessageType
}
