package com.netease.yunxin.kit.roomkit.api;

/**
 * 文件消息。
 */
public interface NERoomChatFileMessage extends NERoomChatMessage {

	/**
	 * Gets the file name shown to the user.
	 */
	public String getDisplayName();

	public String getMd5();

	public String getUrl();

	public String getExtension();

	public long getSize();

	public String getPath();

	public String getThumbPath();
}
