package com.netease.yunxin.kit.roomkit.api;

public final class NERoomLiveKt {

	/**
	 * Maps a numeric value to a live layout: 2 is FOCUS, 4 is SCREEN_SHARE, 5 is CUSTOM, and any
	 * other value, including unknown ones, is GALLERY.
	 */
	public static final NERoomLiveLayout mapToLiveLayout(int value) {
		NERoomLiveLayout layout;

		if (value == 2) {
			layout = NERoomLiveLayout.FOCUS;
		} else if (value == 4) {
			layout = NERoomLiveLayout.SCREEN_SHARE;
		} else if (value != 5) {
			layout = NERoomLiveLayout.GALLERY;
		} else {
			layout = NERoomLiveLayout.CUSTOM;
		}

		return layout;
	}
}
