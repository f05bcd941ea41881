/*
 * Mutable description of the live stream picture: canvas width and height, background color or
 * image, and the per-user transcoding list, all exposed through unchecked getters and setters.
 * Numeric fields start at zero and object fields at null until set.
 */
package com.netease.yunxin.kit.roomkit.api;

import java.util.ArrayList;

/**
 * 房间直播的布局
 */
public final class NERoomLiveStreamLayout {

	/** 直播背景颜色 */
	private int backgroundColor;

	/** 直播背景图 */
	private NERoomLiveStreamImageInfo backgroundImg;

	/** 直播的高度 */
	private int height;

	/** 用户的创建转码列表 */
	private ArrayList<NERoomLiveStreamUserTranscoding> userTranscodingList;

	/** 直播的宽度 */
	private int width;

	/** 获取直播背景颜色 */
	public final int getBackgroundColor() {
		return backgroundColor;
	}

	/** 设置直播背景颜色 */
	public final void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/** 获取直播背景图 */
	public final NERoomLiveStreamImageInfo getBackgroundImg() {
		return backgroundImg;
	}

	/** 设置直播背景图 */
	public final void setBackgroundImg(NERoomLiveStreamImageInfo backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	/** 获取直播的高度 */
	public final int getHeight() {
		return height;
	}

	/** 设置直播的高度 */
	public final void setHeight(int height) {
		this.height = height;
	}

	/** 获取用户的创建转码列表 */
	public final ArrayList<NERoomLiveStreamUserTranscoding> getUserTranscodingList() {
		// Returns the stored list itself, not a copy, so changes the caller makes alter this
		// layout.
		return userTranscodingList;
	}

	/** 设置用户的创建转码列表 */
	public final void setUserTranscodingList(
			ArrayList<NERoomLiveStreamUserTranscoding> userTranscodingList) {
		// Keeps a reference to the caller's list, so later edits to that list show up here.
		this.userTranscodingList = userTranscodingList;
	}

	/** 获取直播的宽度 */
	public final int getWidth() {
		return width;
	}

	/** 设置直播的宽度 */
	public final void setWidth(int width) {
		this.width = width;
	}
}
