package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 变更成员附加信息
 */
internal data class ChangeMemberInfoRequest(
        private val userName: String? = null,
        private val role: String? = null
)
