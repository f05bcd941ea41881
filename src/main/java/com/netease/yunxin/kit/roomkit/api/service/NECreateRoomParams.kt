/*
 * Describes a room to create. Only uuid, name and template ID are required; the others default to
 * null, an empty map or COMMUNICATION.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NERoomProfile

data class NECreateRoomParams(
    val roomUuid: String,
    val roomName: String,
    val templateId: Int, // 房间模板ID
    val password: String? = null,
    val seatInitParams: NESeatInitParams? = null,
    val initialProperties: Map<String, String> = mapOf(),
    val roomProfile: NERoomProfile = NERoomProfile.COMMUNICATION
)
