package com.netease.yunxin.kit.roomkit.api;

import java.util.List;

/**
 * 成员进出聊天室的相关通知消息。
 */
public interface NERoomChatNotificationMessage extends NERoomChatMessage {

	/**
	 * 被通知的聊天室成员，即进出聊天室的成员
	 *
	 * @return 被通知的用户列表。
	 */
	public List<NERoomMember> getMembers();

	/**
	 * 聊天室成员进出相关事件的类型
	 *
	 * @return 事件类型。
	 */
	public NERoomChatEventType getEventType();

	/**
	 * 获取操作者。
	 * 
	 * @return 操作者信息。
	 */
	public NERoomMember getOperateBy();
}
