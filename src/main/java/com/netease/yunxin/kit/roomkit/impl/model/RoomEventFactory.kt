package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder

import z5.e_2

object RoomEventFactory {
  private val gson: e_2 by lazy {
    GsonBuilder.gson
            .p()
            .c(RoomEvent::class.java, RoomEventDeserializer)
            .b()
  }

  fun parseEvent(data: String): RoomEvent? {
    return gson.i(data, RoomEvent::class.java)
  }

  fun parseEventFromChatroomChannel(attachment: String): RoomEvent? = try {
    gson.i(attachment, ChatroomChannelRoomEvent::class.java)?.roomEvent
  } catch (e: Exception) {
    null
  }
}
