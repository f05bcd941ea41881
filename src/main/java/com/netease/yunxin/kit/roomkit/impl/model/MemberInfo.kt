package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 事件中的成员信息
 *
 * @property userUuid 成员 uuid
 * @property rtcUid 成员的音视频 uid
 * @property userName 成员名称
 */
internal data class MemberInfo(
    val userUuid: String,
    val rtcUid: String?,
    val userName: String?
)
