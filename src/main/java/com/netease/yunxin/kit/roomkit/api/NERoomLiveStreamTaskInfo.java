/*
 * Mutable record of one live streaming task, tying its ID and stream URL to a live config, a
 * picture layout, a mode, a server recording flag and free-form extra data. Each field is set and
 * read directly with no checks. The nested config and layout objects are held by reference, so
 * editing them after setting them changes this task too.
 */
package com.netease.yunxin.kit.roomkit.api;

/**
 * 直播任务
 */
public final class NERoomLiveStreamTaskInfo {

	/** 直播配置 */
	private NERoomLiveConfig config;

	/** 自定义数据 */
	private String extraInfo;

	/** 画面布局 */
	private NERoomLiveStreamLayout layout;

	/** 直播模式 */
	private NERoomLiveStreamMode mode;

	/** 服务器录制 */
	private boolean serverRecordEnabled;

	/** 直播地址 */
	private String streamUrl;

	/** 直播任务ID */
	private String taskId;

	/** 获取直播配置 */
	public final NERoomLiveConfig getConfig() {
		return config;
	}
	/** 设置直播配置 */
	public final void setConfig(NERoomLiveConfig config) {
		// Stores the reference as given; null is accepted.
		this.config = config;
	}
	/** 获取自定义数据 */
	public final String getExtraInfo() {
		return extraInfo;
	}
	/** 设置自定义数据 */
	public final void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	/** 获取画面布局 */
	public final NERoomLiveStreamLayout getLayout() {
		return layout;
	}
	/** 设置画面布局 */
	public final void setLayout(NERoomLiveStreamLayout layout) {
		// Keeps the caller's layout object rather than a copy.
		this.layout = layout;
	}
	/** 获取直播模式 */
	public final NERoomLiveStreamMode getMode() {
		return mode;
	}
	/** 设置直播模式 */
	public final void setMode(NERoomLiveStreamMode mode) {
		this.mode = mode;
	}
	/** 获取是否开启服务器录制 */
	public final boolean getServerRecordEnabled() {
		// False until set, so server recording starts off.
		return serverRecordEnabled;
	}
	/** 设置是否开启服务器录制 */
	public final void setServerRecordEnabled(boolean serverRecordEnabled) {
		this.serverRecordEnabled = serverRecordEnabled;
	}
	/** 获取直播地址 */
	public final String getStreamUrl() {
		return streamUrl;
	}
	/** 设置直播地址 */
	public final void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}
	/** 获取直播任务ID */
	public final String getTaskId() {
		return taskId;
	}
	/** 设置直播任务ID */
	public final void setTaskId(String taskId) {
		this.taskId = taskId;
	}

}
