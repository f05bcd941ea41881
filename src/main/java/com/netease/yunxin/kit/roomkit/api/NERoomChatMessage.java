package com.netease.yunxin.kit.roomkit.api;

import java.util.List;

/**
 * Fields shared by all chat message kinds; getMessageType tells which subtype to use.
 */
public interface NERoomChatMessage {

	String getMessageUuid();

	String getFromNick();

	String getFromUserUuid();

	/**
	 * Gets the recipient user uuids.
	 */
	List<String> getToUserUuidList();

	long getTime();

	NERoomChatMessageType getMessageType();
}
