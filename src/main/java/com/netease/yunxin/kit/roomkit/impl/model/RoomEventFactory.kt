/*
 * Parses room event JSON with a Gson copy that sends RoomEvent through RoomEventDeserializer.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder

import com.google.gson.Gson

internal object RoomEventFactory {
  private val gson: Gson by lazy {
    GsonBuilder.gson
            .newBuilder()
            .registerTypeAdapter(RoomEvent::class.java, RoomEventDeserializer)
            .create()
  }

  fun parseEvent(data: String): RoomEvent? {
    return gson.fromJson(data, RoomEvent::class.java)
  }

  /**
   * Unwraps the roomEvent carried inside a chatroom channel wrapper, and any parse exception
   * becomes null.
   */
  fun parseEventFromChatroomChannel(attachment: String): RoomEvent? = try {
    gson.fromJson(attachment, ChatroomChannelRoomEvent::class.java)?.roomEvent
  } catch (e: Exception) {
    null
  }
}
