/*
 * Defines integer-coded live layouts and states, and turns a raw layout code back into a layout.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 直播布局
 */
enum class NERoomLiveLayout(val value: Int) {
    NONE(0),
    GALLERY(1),
    FOCUS(2),
    SCREEN_SHARE(4),
    CUSTOM(5)
}

/**
 * 直播状态
 */
enum class NERoomLiveState(val value: Int) {
    INVALID(0),
    INIT(1),
    STARTED(2),
    ENDED(3)
}

	/**
	 * Only 2, 4 and 5 map to their own layouts; any other code, 0 and 1 included, gives GALLERY.
	 */
	fun mapToLiveLayout(value: Int): NERoomLiveLayout {
		val layout: NERoomLiveLayout

		if (value == 2) {
			layout = NERoomLiveLayout.FOCUS
		} else if (value == 4) {
			layout = NERoomLiveLayout.SCREEN_SHARE
		} else if (value != 5) {
			layout = NERoomLiveLayout.GALLERY
		} else {
			layout = NERoomLiveLayout.CUSTOM
		}

		return layout
	}
