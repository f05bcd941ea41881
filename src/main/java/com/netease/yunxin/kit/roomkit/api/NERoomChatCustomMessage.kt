package com.netease.yunxin.kit.roomkit.api

/**
 * 自定义消息。
 */
interface NERoomChatCustomMessage : NERoomChatMessage {

	/**
	 * 自定义消息的附件内容，含义由消息双方相互约定
	 *
	 * @return 附件内容。
	 */
	val attachStr: String
}
