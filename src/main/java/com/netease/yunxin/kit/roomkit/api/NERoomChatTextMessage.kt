/*
 * A room chat message whose content is text, never null.
 */
package com.netease.yunxin.kit.roomkit.api

interface NERoomChatTextMessage : NERoomChatMessage {

	/**
	 * 获取文本消息内容。
	 */
	val text: String
}
