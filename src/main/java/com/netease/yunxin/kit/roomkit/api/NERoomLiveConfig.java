/*
 * Mutable holder for live streaming audio settings and the single stream pass-through flag, read
 * and written through plain getters and setters with no validation. Until set, fields keep Java
 * defaults: zero bitrate and channels, null codec profile and sample rate, and false pass-through.
 */
package com.netease.yunxin.kit.roomkit.api;

/**
 * 房间直播配置
 */
public final class NERoomLiveConfig {

	/**
	 * 直播推流音频码率
	 */
	private int audioBitrate;

	/**
	 * 直播推流音频编码
	 */
	private NERoomLiveStreamAudioCodecProfile audioCodecProfile;

	/**
	 * 直播推流声道数
	 */
	private int channels;

	/**
	 * 直播推流音频采样率
	 */
	private NERoomLiveStreamAudioSampleRate sampleRate;

	/**
	 * 单流直推
	 */
	private boolean singleVideoPassThrough;

	/**
	 * 获取直播推流音频码率
	 */
	public final int getAudioBitrate() {
		return audioBitrate;
	}

	/**
	 * 设置直播推流音频码率
	 */
	public final void setAudioBitrate(int audioBitrate) {
		// Stored as given with no range check, so zero or negative values are kept unchanged.
		this.audioBitrate = audioBitrate;
	}

	/**
	 * 获取直播推流音频编码
	 */
	public final NERoomLiveStreamAudioCodecProfile getAudioCodecProfile() {
		return audioCodecProfile;
	}

	/**
	 * 设置直播推流音频编码
	 */
	public final void setAudioCodecProfile(NERoomLiveStreamAudioCodecProfile audioCodecProfile) {
		// Null is accepted; nothing here substitutes a default profile.
		this.audioCodecProfile = audioCodecProfile;
	}

	/**
	 * 获取直播推流声道数
	 */
	public final int getChannels() {
		return channels;
	}

	/**
	 * 设置直播推流声道数
	 */
	public final void setChannels(int channels) {
		this.channels = channels;
	}

	/**
	 * 获取直播推流音频采样率
	 */
	public final NERoomLiveStreamAudioSampleRate getSampleRate() {
		return sampleRate;
	}

	/**
	 * 设置直播推流音频采样率
	 */
	public final void setSampleRate(NERoomLiveStreamAudioSampleRate sampleRate) {
		this.sampleRate = sampleRate;
	}

	/**
	 * 获取单流直推
	 */
	public final boolean getSingleVideoPassThrough() {
		return singleVideoPassThrough;
	}

	/**
	 * 设置单流直推
	 */
	public final void setSingleVideoPassThrough(boolean singleVideoPassThrough) {
		// Stays false unless set here.
		this.singleVideoPassThrough = singleVideoPassThrough;
	}
}
