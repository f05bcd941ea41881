/*
 * Holds a scene type plus room resources, defaulting to RoomResources().
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResultConfig(
    val sceneType: String,
    val resource: RoomResources = RoomResources()
)
