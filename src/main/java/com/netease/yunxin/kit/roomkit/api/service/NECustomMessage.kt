package com.netease.yunxin.kit.roomkit.api.service

/**
 * 自定义信息
 */
data class NECustomMessage(
    val roomUuid: String?,
    val senderUuid: String? = null,
    val commandId: Int,
    val data: String = ""
)
