/*
 * Holds the enums and image settings of a live stream task, and turns a raw scale-mode code back
 * into its enum.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 推流模式：音视频或纯音频
 */
enum class NERoomLiveStreamMode {
    ModeVideo,
    ModeAudio
}

/**
 * 视频缩放模式
 */
enum class NERoomLiveStreamVideoScaleMode(val value: Int) {
    ScaleFit(0),
    ScaleCropFill(1)
}

/**
 * 音频推流采样率
 */
enum class NERoomLiveStreamAudioSampleRate {
    Rate32000,
    Rate44100,
    Rate48000
}

/**
 * 音频推流编码规格
 */
enum class NERoomLiveStreamAudioCodecProfile {
    ProfileLCAAC,
    ProfileHEAAC
}

/**
 * 直播背景图片
 */
class NERoomLiveStreamImageInfo {
    /**
     * Null until the caller sets it; the position and size fields start at 0.
     */
    var url: String? = null
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
}

	/**
	 * Only 0 gives ScaleFit; any other code, such as 1 or 7, gives ScaleCropFill.
	 */
	fun mapToLiveStreamVideoScaleMode(
			value: Int): NERoomLiveStreamVideoScaleMode {
		if (value != 0) {
			return NERoomLiveStreamVideoScaleMode.ScaleCropFill
		} else {
			return NERoomLiveStreamVideoScaleMode.ScaleFit
		}
	}
