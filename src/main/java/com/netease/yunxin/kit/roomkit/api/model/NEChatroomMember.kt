/*
 * Holds a chatroom member's nickname and an optional avatar value.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NEChatroomMember(
    val nick: String,
    val avatar: String?
)
