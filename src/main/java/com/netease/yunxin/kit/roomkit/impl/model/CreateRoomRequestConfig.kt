/*
 * Creation config whose only setting is room resources, defaulting to RoomResources().
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequestConfig(
    val resource: RoomResources = RoomResources()
)
