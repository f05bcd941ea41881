/*
 * Pairs the room detail with its member list as one snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class Snapshot(
    val room: RoomDetail,
    val members: List<RoomMember>
)
