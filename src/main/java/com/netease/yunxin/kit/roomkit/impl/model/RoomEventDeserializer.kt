/*
 * Turns a room event JSON object into the right RoomEvent subclass by reading its numeric cmd and
 * string type fields. An exact cmd match in the registry is tried first. After that, cmds from
 * 10000 to 19999 become custom messages and a set of seat codes becomes seat actions, and only
 * then is the type string checked. Gson then binds the object as that concrete class, and any
 * failure is logged and yields null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

internal object RoomEventDeserializer : JsonDeserializer<RoomEvent> {
    val MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE = 10000..19999

    /**
     * This exact cmd-to-class table wins over every other rule. The constants it uses are
     * compile-time consts, so they are inlined even though they are declared below it.
     */
    private val registry =
        mapOf(
            10 to RoomPropertyUpdateEvent::class.java,
            11 to RoomPropertyDeleteEvent::class.java,

            20 to MemberPropertyUpdateEvent::class.java,
            21 to MemberPropertyDeleteEvent::class.java,

            30 to MemberJoinRoomEvent::class.java,
            32 to MemberJoinRtcChannelEvent::class.java,
            34 to MemberJoinChatroomEvent::class.java,
            33 to MemberLeaveRoomEvent::class.java,
            31 to MemberLeaveRtcChannelEvent::class.java,
            35 to MemberLeaveChatroomEvent::class.java,

            40 to MemberStreamUpdateEvent::class.java,
            41 to MemberStreamDeleteEvent::class.java,
            42 to MemberStreamResetEvent::class.java,

            51 to RoomClosedEvent::class.java,

            70 to MemberRoleChangeEvent::class.java,
            71 to MemberNameChangeEvent::class.java,

            TYPE_CUSTOM_PASS_THROUGH_MESSAGE to CustomMessageEvent::class.java,
            TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 to CustomMessageEvent::class.java,

            TYPE_ROOM_LIVE_MESSAGE to RoomLiveChangeMessageEvent::class.java,

            //seat
            TYPE_SEAT_ITEM_CHANGE to SeatItemChangeEvent::class.java,
            TYPE_SEAT_MANAGER_CHANGE to SeatManagerChangeEvent::class.java,

            TYPE_DURATION_RENEW to RoomRemainingSecondsRenewEvent::class.java,
        )

    const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE = 99
    const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 = 98
    private const val TYPE_ROOM_LIVE_MESSAGE = 111

    private const val TYPE_SEAT_ITEM_CHANGE = 120
    /**
     * None of 110, 122 or 112 to 119 is a registry key, so getRoomEventClass maps all of them to
     * SeatActionEvent.
     */
    const val TYPE_SEAT_APPROVE_REQUEST = 110
    const val TYPE_SEAT_SEND_INVITATION = 122
    const val TYPE_SEAT_CANCEL_INVITATION = 112
    const val TYPE_SEAT_ACCEPT_INVITATION = 118
    const val TYPE_SEAT_REJECT_INVITATION = 117
    const val TYPE_SEAT_SUBMIT_REQUEST = 115
    const val TYPE_SEAT_CANCEL_REQUEST = 116
    const val TYPE_SEAT_KICK = 114
    const val TYPE_SEAT_REJECT_REQUEST = 113
    const val TYPE_SEAT_LEAVE = 119

    private const val TYPE_SEAT_MANAGER_CHANGE = 121

    private const val TYPE_DURATION_RENEW = 13

    private fun getRoomEventClass(cmd: Int, type: String): Class<out RoomEvent> {
        return when {
            // For example, cmd 111 resolves here to RoomLiveChangeMessageEvent, and 120 and 121
            // resolve to seat change events, before the seat check below can see them.
            registry.containsKey(cmd) -> {
                registry[cmd]!!
            }
            cmd in MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE -> {
                CustomMessageEvent::class.java
            }
            // For example, cmd 115 is neither a registry key nor in 10000..19999, but it falls in
            // 112..119, so it becomes a SeatActionEvent.
            cmd == TYPE_SEAT_APPROVE_REQUEST ||
                    cmd == TYPE_SEAT_SEND_INVITATION ||
                    cmd in 112..119 -> {
                SeatActionEvent::class.java
            }
            type == "" -> {
                CommonSequenceRoomEvent::class.java
            }
            type == "" -> {
                NonSequenceRoomEvent::class.java
            }
            else -> {
                throw IllegalArgumentException("unknown event(cmd=$cmd, type=$type)")
            }
        }
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): RoomEvent? {
        return runCatching {
            // A null json, a missing cmd or a non-numeric cmd throws here, and runCatching turns
            // that into a logged null.
            val cmd = json!!.asJsonObject.get("cmd").asInt
            // The type field is read even when cmd alone decides the class, so an object without
            // type fails to parse.
            val eventType = json.asJsonObject.get("type").asString
            val clazz = getRoomEventClass(cmd, eventType)
            // Passing the concrete subclass makes Gson bind that class's own fields rather than
            // come back into this deserializer, which is registered only for RoomEvent itself.
            context.deserialize<RoomEvent>(json, clazz) as RoomEvent
        }.onFailure {
            RoomLog.e("RoomEventFactory", "parse event fail: ${it.message}")
        }.getOrNull()
    }
}
