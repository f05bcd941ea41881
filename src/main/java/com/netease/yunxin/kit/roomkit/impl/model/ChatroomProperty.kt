package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 聊天室属性
 */
internal data class ChatroomProperty(
        @SerializedName("chatRoomId") val chatroomId: String,

        val roomCreatorId: String
)
