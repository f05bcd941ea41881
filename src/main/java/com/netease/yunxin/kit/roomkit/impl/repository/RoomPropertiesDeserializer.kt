/*
 * Converts a room-properties JSON object into RoomProperties for Gson. Nine known keys are each
 * removed and deserialized into their own typed section. Whatever keys remain are collected as
 * custom string values with a timestamp. Because the known keys are removed from the passed-in
 * object itself, the custom loop never sees them and the caller's tree is changed.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomProperty
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import com.netease.yunxin.kit.roomkit.impl.model.RecordProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProfileProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.RtcProperty
import com.netease.yunxin.kit.roomkit.impl.model.SipCidProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardSharingUuidProperty
import java.lang.reflect.Type

/**
 * Holds no state, so one instance can be shared by every Gson that uses it.
 */
internal object RoomPropertiesDeserializer : JsonDeserializer<RoomProperties> {

  override fun deserialize(
    json: JsonElement?,
    type: Type?,
    context: JsonDeserializationContext
  ): RoomProperties {
    // A null, array or primitive input yields a default RoomProperties rather than an error.
    if (json == null || !json.isJsonObject) {
      return RoomProperties()
    }
    val jsonObject = json.asJsonObject
    // Known properties are taken out so that only custom properties remain for the loop below
    val chatroom =
      jsonObject.remove("chatRoom")?.let {
        // An absent key gives null through the safe call, and content that fails to deserialize
        // also becomes null via runCatching. One malformed section therefore does not fail the
        // whole object.
        runCatching { context.deserialize<ChatroomProperty>(it, ChatroomProperty::class.java) }
          .getOrNull()
      }
    val whiteboard =
      jsonObject.remove("whiteboard")?.let {
        runCatching { context.deserialize<WhiteboardProperty>(it, WhiteboardProperty::class.java) }
          .getOrNull()
      }
    val live =
      jsonObject.remove("live")?.let {
        runCatching { context.deserialize<RoomLiveInfo>(it, RoomLiveInfo::class.java) }.getOrNull()
      }
    val rtc =
      jsonObject.remove("rtc")?.let {
        runCatching { context.deserialize<RtcProperty>(it, RtcProperty::class.java) }.getOrNull()
      }
    val record =
      jsonObject.remove("record")?.let {
        runCatching { context.deserialize<RecordProperty>(it, RecordProperty::class.java) }
          .getOrNull()
      }
    val wbSharingUuid =
      jsonObject.remove("wbSharingUuid")?.let {
        runCatching {
            context.deserialize<WhiteboardSharingUuidProperty>(
              it,
              WhiteboardSharingUuidProperty::class.java
            )
          }
          .getOrNull()
      }
    val sip =
      jsonObject.remove("sip")?.let {
        runCatching { context.deserialize<SipCidProperty>(it, SipCidProperty::class.java) }
          .getOrNull()
      }

    val roomSeat =
        jsonObject.remove("roomSeat")?.let {
            runCatching { context.deserialize<RoomSeatProperty>(it, RoomSeatProperty::class.java) }
                .getOrNull()
        }

    val roomProfile =
        jsonObject.remove("roomProfile")?.let {
            runCatching { context.deserialize<RoomProfileProperty>(it, RoomProfileProperty::class.java) }
                .getOrNull()
        }

    val values = mutableMapOf<String, NERoomPropertyValue>()

    // Only entries shaped as an object with a primitive "value" are kept, and others are dropped.
    // For example, {"theme":{"value":"dark","time":5},"x":3} yields theme -> ("dark", 5) and skips
    // x.
    jsonObject.entrySet().forEach { (key, jsonElement) ->
      val valueElement = if (jsonElement.isJsonObject) jsonElement.asJsonObject["value"] else null
      // Numbers and booleans are stored through asString, so {"value":1} becomes the string "1".
      if (valueElement is JsonPrimitive) {
        // A missing time defaults to 0.
        val time = jsonElement.asJsonObject["time"]?.asLong ?: 0L
        values[key] = NERoomPropertyValue(valueElement.asString, time)
      }
    }

    // The custom values are copied into a read-only map. Each typed section may be null.
    return RoomProperties(
        chatroom,
        whiteboard,
        live,
        rtc,
        record,
        wbSharingUuid,
        values.toMap(),
        sip,
        roomSeat,
        roomProfile)
  }
}
