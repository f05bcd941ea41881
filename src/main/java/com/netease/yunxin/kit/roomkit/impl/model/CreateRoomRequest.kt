/*
 * Room creation request; a null password means no password, and config defaults to default room
 * resources.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequest(
    val configId: Int,
    val roomName: String,
    val password: String? = null, // 房间密码，null为不设置密码
    val config: CreateRoomRequestConfig = CreateRoomRequestConfig(),
    val properties: Map<String, Any?>
)
