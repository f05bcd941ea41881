package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

/**
 * 白板鉴权信息：校验和、时间戳与随机数
 */
internal data class NEWbAuth(
    val checksum: String?,
    val curTime: String?,
    val nonce: String?
)
