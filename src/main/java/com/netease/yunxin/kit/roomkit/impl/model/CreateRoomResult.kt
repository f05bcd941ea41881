/*
 * Room creation reply carrying the new room's uuid, name and config.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResult(
    val roomName: String,
    val roomUuid: String,
    val config: CreateRoomResultConfig
)
