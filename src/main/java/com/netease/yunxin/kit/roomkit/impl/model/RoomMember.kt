/*
 * Immutable snapshot of a member: name, ids, icon, role, RTC uid, properties, streams and client
 * type. Its string form shows only name and uuid.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomMember(
    val userName: String,
    val userUuid: String,
    val userIcon: String?,
    val role: String,
    val rtcUid: String?,
    val properties: MemberProperties,
    val streams: StreamsInfo,
    val clientType: String,
) {
    override fun toString(): String {
        return "Member($userName, $userUuid)"
    }
}
