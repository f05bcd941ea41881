// Part of the room server replacement (the room server can't be had here): see RoomServer.
package localserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A value the server keeps with the time it was set. */
internal class Prop(val value: JsonElement, val time: Long = System.currentTimeMillis()) {
    fun toJson() = obj("value" to value, "time" to time)
}

internal class Account(val userUuid: String, val userToken: String, val imToken: String, val imKey: String) {
    /** Tokens the account signed in or renewed with, which also identify it. */
    val tokens = HashSet<String>()
}

internal class Member(
    val userUuid: String,
    var userName: String,
    val userIcon: String?,
    var role: String,
    val rtcUid: String,
    val clientType: String,
    val deviceId: String?,
) {
    val rtcToken = randomId()
    val properties = LinkedHashMap<String, Prop>()
    val streams = LinkedHashMap<String, Prop>()
    val streamSequences = HashMap<String, Int>()
    var rtcState = 1
    var chatroomState = 1

    val isObserver get() = role == OBSERVER_ROLE

    fun info() = obj("userUuid" to userUuid, "userName" to userName, "role" to role, "rtcUid" to rtcUid)

    fun toJson() = obj(
        "userUuid" to userUuid, "userName" to userName, "userIcon" to userIcon, "role" to role,
        "rtcUid" to rtcUid, "clientType" to clientType,
        "properties" to JsonObject().apply {
            add("states", obj("rtcState" to rtcState, "chatroomState" to chatroomState))
            properties.forEach { (key, prop) -> add(key, prop.toJson()) }
        },
        "streams" to JsonObject().apply { streams.forEach { (key, prop) -> add(key, prop.toJson()) } },
    )
}

internal class SeatItem(val index: Int) {
    var status = FREE
    var user: Member? = null
    var onSeatType = -1
    var updated = 0L

    fun toJson() = obj(
        "seatIndex" to index, "status" to status, "userUuid" to user?.userUuid, "userName" to user?.userName,
        "icon" to user?.userIcon, "onSeatType" to onSeatType, "updated" to updated,
    )

    companion object {
        const val CLOSED = -1
        const val FREE = 0
        const val WAITING = 1
        const val TAKEN = 2
    }
}

internal class Seats(count: Int, val applyMode: Int, val inviteMode: Int, val creator: String) {
    val items = (1..count).map { SeatItem(it) }
    val managers = LinkedHashSet<String>()
    val requests = LinkedHashMap<String, Int>()
    val invitations = LinkedHashMap<String, Int>()
    var timestamp = 0L

    fun of(user: String) = items.firstOrNull { it.user?.userUuid == user && it.status == SeatItem.TAKEN }

    fun toJson() = obj("seatCount" to items.size, "applyMode" to applyMode, "inviteMode" to inviteMode, "init" to true)
}

internal class Room(
    val appKey: String,
    val uuid: String,
    val name: String,
    val password: String?,
    val creator: String,
    val sceneType: String,
    val profile: Int,
) {
    var seq = 0
    val properties = LinkedHashMap<String, Prop>()
    val members = LinkedHashMap<String, Member>()
    var chatroomId: String? = null
    var whiteboardChannel: String? = null
    var rtcCid: String? = null
    var rtcStartTime: Long? = null
    var recordId: String? = null
    var live: JsonObject? = null
    var seats: Seats? = null

    /** The room's properties as the client parses them: the typed ones, then the {value, time} ones. */
    fun propertiesJson() = obj(
        "chatRoom" to chatroomId?.let { obj("chatRoomId" to it, "roomCreatorId" to creator) },
        "whiteboard" to whiteboardChannel?.let { obj("channelName" to it) },
        "live" to live,
        "rtc" to rtcStartTime?.let { obj("startTime" to it) },
        "record" to recordId?.let { obj("recordId" to it) },
        "roomSeat" to seats?.toJson(),
        "roomProfile" to obj("value" to if (profile == 1) "LIVE_BROADCASTING" else "COMMUNICATION"),
    ).apply { properties.forEach { (key, prop) -> add(key, prop.toJson()) } }

    fun detail() = obj(
        "roomUuid" to uuid, "roomName" to name, "rtcCid" to rtcCid, "password" to password,
        "livePassword" to live?.str("password"), "eventBuffMillis" to 0, "properties" to propertiesJson(),
    )

    fun snapshot() = obj(
        "sequence" to seq,
        "snapshot" to obj("room" to detail(), "members" to members.values.filter { !it.isObserver }.map { it.toJson() }),
    )
}

internal const val OBSERVER_ROLE = "2E57BC78A5854B26AD3C"

internal fun randomId() = java.util.UUID.randomUUID().toString().replace("-", "")
