package com.netease.yunxin.kit.roomkit.api

/**
 * 成员进出聊天室的相关通知消息。
 */
interface NERoomChatNotificationMessage : NERoomChatMessage {

	/**
	 * 被通知的聊天室成员，即进出聊天室的成员
	 *
	 * @return 被通知的用户列表。
	 */
	val members: List<NERoomMember>?

	/**
	 * 聊天室成员进出相关事件的类型
	 *
	 * @return 事件类型。
	 */
	val eventType: NERoomChatEventType

	/**
	 * 获取操作者。
	 * 
	 * @return 操作者信息。
	 */
	val operateBy: NERoomMember?
}
