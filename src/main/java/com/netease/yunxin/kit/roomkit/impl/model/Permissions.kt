/*
 * Pairs room-level and member-level permissions in one immutable value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class Permissions(
    val room: RoomPermissions,
    val member: MemberPermissions
)
