package com.netease.yunxin.kit.roomkit.api;

/**
 * Text chat message.
 */
public interface NERoomChatTextMessage extends NERoomChatMessage {

	/**
	 * 获取文本消息内容。
	 */
	public String getText();
}
