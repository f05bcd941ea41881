/*
 * Maps chat message kinds to numeric codes that skip values, so FILE has ordinal 3 but type 6; use
 * getType, not ordinal.
 */
package com.netease.yunxin.kit.roomkit.api;

/**
 * 消息类型。
 */
public enum NERoomChatMessageType {
	/**
	 * 文本消息
	 */
	TEXT(0),

	/**
	 * 图片消息
	 */
	IMAGE(1),

	/**
	 * 通知消息
	 */
	NOTIFACATION(5),

	/**
	 * 文件消息
	 */
	FILE(6),

	/**
	 * 自定义消息
	 */
	CUSTOM(100);

	private final int type;

	NERoomChatMessageType(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}
}
