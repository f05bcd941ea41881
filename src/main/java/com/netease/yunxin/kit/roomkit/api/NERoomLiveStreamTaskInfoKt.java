package com.netease.yunxin.kit.roomkit.api;

public final class NERoomLiveStreamTaskInfoKt {

	/**
	 * Maps a number to a scale mode: only 0 gives ScaleFit, and every other value gives
	 * ScaleCropFill.
	 */
	public static final NERoomLiveStreamVideoScaleMode mapToLiveStreamVideoScaleMode(
			int value) {
		if (value != 0) {
			return NERoomLiveStreamVideoScaleMode.ScaleCropFill;
		} else {
			return NERoomLiveStreamVideoScaleMode.ScaleFit;
		}
	}
}
