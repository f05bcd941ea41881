/*
 * Maps chat room notification event kinds to numeric type codes, which callers read back through
 * getType.
 */
package com.netease.yunxin.kit.roomkit.api;

/**
 * 聊天室通知消息事件类型
 */
public enum NERoomChatEventType {

	/**
	 * 成员加入
	 */
	ENTER(301),

	/**
	 * 成员退出
	 *
	 */
	EXIT(302),

	/**
	 * 未定义的事件类型
	 */
	UNDEFINED(-1);

	private final int type;

	NERoomChatEventType(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}
}
