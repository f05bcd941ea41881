/*
 * Describes a member's identity, role and client type, nullable RTC uid, key, token and whiteboard
 * auth, plus properties and streams.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class LocalMember(
    val userName: String,
    val userUuid: String,
    val userIcon: String?,
    val role: String,
    val clientType: String,
    val rtcUid: String?,
    val rtcKey: String?,
    val rtcToken: String?,
    val wbAuth: WhiteBoardAuth?,
    val properties: MemberProperties,
    val streams: StreamsInfo
)
