/*
 * Immutable data class that bundles a local member, an integer sequence, room details and a list
 * of room members.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class JoinRoomResultV2(
    val member: LocalMember,
    val sequence: Int,
    val room: RoomDetail,
    val members: List<RoomMember>,
)
