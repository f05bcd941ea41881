package com.netease.yunxin.kit.roomkit.api

/**
 * 转码布局。
 *
 * 转码位置数据模型。
 */
class NERoomLiveStreamUserTranscoding {
    /**
     * 用户 ID。
     */
    lateinit var uuid: String

    /**
     * 画面横坐标。
     */
    var x: Int = 0

    /**
     * 画面纵坐标。
     */
    var y: Int = 0

    /**
     * 画面宽度。
     */
    var width: Int = 0

    /**
     * 画面高度。
     */
    var height: Int = 0

    /**
     * 视图层次。
     *
     * 数值越大，层级越高，默认为 0。
     */
    var zOrder: Int = 0

    /**
     * 用户视频是否上转码。
     */
    var videoPush: Boolean = true

    /**
     * 用户音频是否上转码。
     */
    var audioPush: Boolean = true

    /**
     * 视频缩放模式。
     */
    var adaption: NERoomLiveStreamVideoScaleMode? = null
}
