/*
 * Pairs a LocalMember record with a RoomDetail in one result.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class JoinRoomResult(val member: LocalMember, val room: RoomDetail)
