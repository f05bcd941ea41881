/*
 * Immutable holder of a room's identifiers, name, optional passwords, remaining seconds,
 * properties and event buffer time.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomDetail(val rtcCid: String?, val roomName: String, val roomUuid: String, val password: String?, val livePassword: String?, val remainingSeconds: Long?, val properties: RoomProperties, val eventBuffMillis: Long?)
