package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 音视频属性
 *
 * @property startTime 音视频开始时间
 */
internal data class RtcProperty(
    val startTime: Long?
)
