package com.netease.yunxin.kit.roomkit.impl.whiteboard.config

import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

/**
 * 白板页面登录所需的配置
 *
 * @property whiteBoardUrl 白板页面地址
 */
internal data class WhiteboardConfig(
    val appKey: String,
    val rtcUid: Long,
    val wbAuth: NEWbAuth?,
    val imAccid: String,
    val imToken: String,
    val channelName: String,
    val whiteBoardUrl: String?,
    val privateConf: NEWbPrivateConf?
)
