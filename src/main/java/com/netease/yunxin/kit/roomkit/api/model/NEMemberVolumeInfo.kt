/*
 * Pairs a user UUID with that user's reported volume level.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NEMemberVolumeInfo(
    val userUuid: String,
    val volume: Int
)
