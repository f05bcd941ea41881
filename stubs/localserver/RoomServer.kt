// Replacement for the room server (a REST server that can't be had here): a small in-memory HTTP
// server on 127.0.0.1 answering the endpoints of the room kit's Retrofit interfaces. It keeps, per
// app key, the accounts signed in, the rooms with their properties, members, streams, RTC, live
// and seat state, numbers each room's events, and pushes each event's JSON to the room's members
// through the IM replacement's pass-through, as the real server does through IM. Any non-empty
// account and token sign in: it stands for a sign-in service. The port comes from the system
// property roomserver.port (0 picks a free one).
package localserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.local.ImCloud
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class RoomServer(port: Int = Integer.getInteger("roomserver.port", DEFAULT_PORT)) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val accounts = HashMap<String, HashMap<String, Account>>()
    private val rooms = HashMap<String, HashMap<String, Room>>()
    private val requestIds = AtomicLong()
    private var nextRtcUid = 1000L

    val baseUrl: String
        get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.executor = Executors.newSingleThreadExecutor { Thread(it, "room-server").apply { isDaemon = true } }
        http.createContext("/") { handle(it) }
    }

    fun start(): RoomServer = apply {
        http.start()
        ImCloud.get().setChatRoomObserver { roomId, account, entered -> onChatRoom(roomId, account, entered) }
    }

    fun stop() = http.stop(0)

    private class Call(
        val method: String,
        val appKey: String,
        val path: List<String>,
        val headers: Map<String, String>,
        val query: Map<String, String>,
        val body: JsonObject,
    )

    private fun handle(exchange: HttpExchange) {
        val started = System.currentTimeMillis()
        val envelope = JsonObject()
        try {
            val call = parse(exchange)
            val data = synchronized(this) { route(call) }
            envelope.addProperty("code", 0)
            envelope.addProperty("msg", "success")
            data?.let { envelope.add("data", it) }
        } catch (e: ApiError) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("msg", e.message)
        } catch (e: RuntimeException) {
            envelope.addProperty("code", Codes.BAD_REQUEST)
            envelope.addProperty("msg", "bad request: $e")
        }
        envelope.addProperty("requestId", "r-${requestIds.incrementAndGet()}")
        envelope.addProperty("ts", System.currentTimeMillis())
        envelope.addProperty("cost", "${System.currentTimeMillis() - started}ms")
        val bytes = envelope.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(exchange: HttpExchange): Call {
        val segments = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
        if (segments.size < 4 || segments[0] != "scene" || segments[1] != "apps") {
            fail(Codes.NOT_FOUND, "no such endpoint")
        }
        val query = exchange.requestURI.rawQuery?.split('&')?.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        } ?: emptyMap()
        val text = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val body = text.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }
        return Call(
            exchange.requestMethod, segments[2], segments.drop(3).map { URLDecoder.decode(it, "UTF-8") },
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }, query,
            if (body is JsonObject) body else JsonObject(),
        )
    }

    private fun route(c: Call): JsonElement? {
        val p = c.path
        val m = c.method
        fun at(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            m == "POST" && at("v1", "login") -> login(c)
            m == "POST" && at("v1", "checkToken") -> checkToken(c)
            m == "GET" && at("v1", "skuEnv") -> JsonObject()
            m == "PUT" && at("v2", "rooms", "*") -> createRoom(c, p[2])
            m == "GET" && at("v2", "rooms", "*", "config") -> template(room(c, p[2]))
            m == "DELETE" && at("v2", "rooms", "*") -> endRoom(c, p[2])
            m == "POST" && at("v1", "rooms", "*", "entry") -> join(c, p[2], observer = false)
            m == "POST" && at("v1", "rooms", "*", "entryLive") -> join(c, p[2], observer = true)
            m == "GET" && (at("v1", "rooms", "*", "snapshot") || at("v1", "rooms", "*", "sequence")) ->
                room(c, p[2]).also { member(it, caller(c)) }.snapshot()
            m == "POST" && at("v1", "rooms", "*", "members", "joinRtc") -> rtc(c, p[2], join = true)
            m == "POST" && at("v1", "rooms", "*", "members", "leaveRtc") -> rtc(c, p[2], join = false)
            m == "PUT" && at("v1", "rooms", "*", "members", "*") -> changeMemberInfo(c, p[2], p[4])
            m == "DELETE" && at("v1", "rooms", "*", "members", "*") -> removeMember(c, p[2], p[4])
            m == "POST" && at("v1", "rooms", "*", "members", "*", "handoverRole") -> handOverRole(c, p[2], p[4])
            at("v1", "rooms", "*", "members", "*", "properties", "*") -> memberProperty(c, p[2], p[4], p[6])
            at("v1", "rooms", "*", "members", "*", "streams", "*") -> stream(c, p[2], p[4], p[6])
            m == "POST" && at("v1", "rooms", "*", "members", "*", "send") -> send(c, p[2], p[4])
            at("v1", "rooms", "*", "properties", "*") -> roomProperty(c, p[2], p[4])
            m == "POST" && at("v1", "rooms", "*", "send") -> send(c, p[2], null)
            p.size >= 4 && p[0] == "v1" && p[1] == "rooms" && p[3] == "seat" -> seat(c, p[2], p.drop(4).joinToString("/"))
            at("v1", "*", "live", "start") || at("v1", "*", "live", "update") || at("v1", "*", "live", "end") ->
                live(c, p[1], p[3])
            else -> fail(Codes.NOT_FOUND, "no such endpoint: $m ${p.joinToString("/")}")
        }
    }

    // Accounts

    private fun login(c: Call): JsonElement {
        val user = c.headers["user"]
        val token = c.headers["token"]
        if (user.isNullOrEmpty() || token.isNullOrEmpty()) {
            fail(Codes.UNAUTHORIZED, "user and token are required")
        }
        val account = accounts.getOrPut(c.appKey) { HashMap() }
            .getOrPut(user) { Account(user, randomId(), randomId(), c.appKey) }
        account.tokens.add(token)
        return obj(
            "userUuid" to account.userUuid, "userToken" to account.userToken, "imToken" to account.imToken,
            "imKey" to account.imKey, "rtcKey" to c.appKey,
        )
    }

    private fun checkToken(c: Call): JsonElement? {
        val account = caller(c, checkToken = false)
        account.tokens.add(c.headers["token"].orEmpty().ifEmpty { fail(Codes.UNAUTHORIZED, "token is required") })
        return null
    }

    /** The signed-in account the user and token headers name. */
    private fun caller(c: Call, checkToken: Boolean = true): Account {
        val account = accounts[c.appKey]?.get(c.headers["user"].orEmpty())
            ?: fail(Codes.UNAUTHORIZED, "not signed in")
        val token = c.headers["token"]
        if (checkToken && token != account.userToken && token !in account.tokens) {
            fail(Codes.UNAUTHORIZED, "bad token")
        }
        return account
    }

    // Rooms and members

    private fun room(c: Call, uuid: String): Room =
        rooms[c.appKey]?.get(uuid) ?: fail(Codes.ROOM_NOT_EXISTS, "room $uuid does not exist")

    private fun member(room: Room, account: Account) = member(room, account.userUuid)

    private fun member(room: Room, user: String): Member =
        room.members[user] ?: fail(Codes.ROOM_MEMBER_NOT_EXISTS, "$user is not in room ${room.uuid}")

    private fun createRoom(c: Call, uuid: String): JsonElement {
        val account = caller(c)
        val byApp = rooms.getOrPut(c.appKey) { HashMap() }
        if (byApp.containsKey(uuid)) {
            fail(Codes.ROOM_EXISTS, "room $uuid exists")
        }
        val resource = c.body.getAsJsonObject("config")?.getAsJsonObject("resource") ?: JsonObject()
        fun has(name: String) = resource.get(name)?.asBoolean == true
        val properties = c.body.getAsJsonObject("properties") ?: JsonObject()
        val profile = properties.remove("roomProfile")?.asJsonObject?.int("value") ?: 0
        val room = Room(
            c.appKey, uuid, c.body.str("roomName") ?: uuid, c.body.str("password"), account.userUuid,
            "template-${c.body.int("configId") ?: c.body.int("templateId") ?: 0}", profile,
        )
        if (has("rtc")) {
            room.rtcCid = (100_000_000 + (uuid.hashCode() and 0x3fffffff) % 900_000_000).toString()
            room.rtcStartTime = System.currentTimeMillis()
        }
        if (has("chatroom")) {
            room.chatroomId = "chatroom-$uuid"
            ImCloud.get().createChatRoom(room.chatroomId, account.userUuid)
        }
        if (has("whiteboard")) {
            room.whiteboardChannel = uuid
        }
        if (has("record")) {
            room.recordId = randomId()
        }
        if (has("live")) {
            room.live = obj(
                "pushUrl" to "rtmp://127.0.0.1/live/$uuid", "pullRtmpUrl" to "rtmp://127.0.0.1/live/$uuid",
                "pullHttpUrl" to "http://127.0.0.1/live/$uuid.flv", "pullHlsUrl" to "http://127.0.0.1/live/$uuid.m3u8",
                "state" to LIVE_INIT, "liveChatRoomIndependent" to false,
            )
        }
        properties.remove("roomSeat")?.asJsonObject?.takeIf { has("seat") }?.let {
            room.seats = Seats(it.int("seatCount") ?: 0, it.int("applyMode") ?: 1, it.int("inviteMode") ?: 1, account.userUuid)
        }
        properties.entrySet().forEach { (key, value) ->
            value.asJsonObject.get("value")?.let { room.properties[key] = Prop(it) }
        }
        byApp[uuid] = room
        return obj("roomName" to room.name, "roomUuid" to uuid, "config" to obj("sceneType" to room.sceneType, "resource" to resource))
    }

    private fun template(room: Room) = obj(
        "sceneType" to room.sceneType,
        "roleConfigs" to obj(
            "host" to obj("limit" to 1, "hide" to false),
            "cohost" to obj("limit" to 4, "hide" to false),
            "member" to obj("limit" to 100, "hide" to false),
            COMMON_ROLE to obj("limit" to 100, "hide" to false),
        ),
        "permissions" to obj(
            "room" to obj("properties" to obj("whiteboard" to obj("roles" to emptyList<String>()))),
            "member" to obj("streams" to obj(
                "audio" to obj("roles" to emptyList<String>()),
                "video" to obj("roles" to emptyList<String>()),
                "subVideo" to obj("roles" to emptyList<String>()),
            )),
        ),
    )

    private fun checkRole(room: Room, role: String, except: Member? = null) {
        val limit = template(room).getAsJsonObject("roleConfigs").getAsJsonObject(role)?.int("limit")
            ?: fail(Codes.BAD_REQUEST, "no role $role")
        if (room.members.values.count { it.role == role && it != except } >= limit) {
            fail(Codes.ROLE_FULL, "role $role is full")
        }
    }

    private fun join(c: Call, uuid: String, observer: Boolean): JsonElement {
        val account = caller(c)
        val room = room(c, uuid)
        val old = room.members[account.userUuid]
        if (old == null && room.properties["lock"]?.value?.asString == "1") {
            fail(Codes.ROOM_LOCKED, "room is locked")
        }
        if (room.password != null && room.password != c.body.str("password")) {
            fail(Codes.BAD_PASSWORD, "bad password")
        }
        val role = if (observer) OBSERVER_ROLE else c.body.str("role") ?: "member"
        if (!observer) {
            checkRole(room, role, old)
        }
        val deviceId = c.headers["deviceid"]
        if (old != null) {
            val reason = if (old.deviceId != deviceId) obj("type" to "SELF_KICK", "deviceId" to old.deviceId) else null
            emit(room, 33, obj("members" to listOf(leaveInfo(old, reason)), "operatorMember" to old.info()))
            room.members.remove(old.userUuid)
        }
        val member = Member(
            account.userUuid, c.body.str("userName") ?: account.userUuid,
            c.body.str("userIcon") ?: c.body.str("avatar"), role, (nextRtcUid++).toString(),
            c.headers["clienttype"]?.uppercase() ?: "UNKNOWN", deviceId,
        )
        c.body.getAsJsonObject("properties")?.entrySet()?.forEach { (key, value) ->
            value.asJsonObject.get("value")?.let { member.properties[key] = Prop(it) }
        }
        room.members[member.userUuid] = member
        if (!observer) {
            emit(room, 30, obj("members" to listOf(member.toJson()), "operatorMember" to member.info()))
        }
        val local = member.toJson().apply {
            if (room.rtcCid != null) {
                addProperty("rtcKey", c.appKey)
                addProperty("rtcToken", member.rtcToken)
            }
            if (room.whiteboardChannel != null) {
                add("wbAuth", obj("nonce" to randomId(), "curTime" to System.currentTimeMillis() / 1000,
                    "checksum" to randomId(), "wbKey" to c.appKey))
            }
        }
        return obj("member" to local, "room" to room.detail())
    }

    private fun leaveInfo(member: Member, reason: JsonObject?) = obj(
        "userUuid" to member.userUuid, "rtcUid" to member.rtcUid, "userName" to member.userName,
        "role" to member.role, "reason" to reason,
    )

    private fun endRoom(c: Call, uuid: String): JsonElement? {
        val room = room(c, uuid)
        val operator = member(room, caller(c))
        emit(room, 51, obj("reason" to "CLOSE_BY_MEMBER", "operatorMember" to operator.info()))
        close(room)
        return null
    }

    private fun close(room: Room) {
        rooms[room.appKey]?.remove(room.uuid)
        room.chatroomId?.let { ImCloud.get().closeChatRoom(it) }
    }

    private fun removeMember(c: Call, uuid: String, user: String): JsonElement? {
        val room = room(c, uuid)
        val operator = member(room, caller(c))
        val target = member(room, user)
        emit(room, 33, obj("members" to listOf(leaveInfo(target, null)), "operatorMember" to operator.info()))
        room.members.remove(user)
        room.seats?.let { seats ->
            seats.requests.remove(user)
            seats.invitations.remove(user)
            seats.items.filter { it.user == target }.forEach { it.free() }
            seatList(room)
        }
        if (room.members.isEmpty()) {
            close(room)
        }
        return null
    }

    private fun changeMemberInfo(c: Call, uuid: String, user: String): JsonElement? {
        val room = room(c, uuid)
        member(room, caller(c))
        val target = member(room, user)
        c.body.str("userName")?.let {
            target.userName = it
            emit(room, 71, obj("userName" to it, "member" to target.info()))
        }
        c.body.str("role")?.let {
            checkRole(room, it, target)
            target.role = it
            emit(room, 70, obj("role" to it, "member" to target.info()))
        }
        return null
    }

    private fun handOverRole(c: Call, uuid: String, user: String): JsonElement? {
        val room = room(c, uuid)
        val operator = member(room, caller(c))
        val target = member(room, user)
        val role = operator.role
        operator.role = target.role
        target.role = role
        emit(room, 70, obj("role" to target.role, "member" to target.info()))
        emit(room, 70, obj("role" to operator.role, "member" to operator.info()))
        return null
    }

    private fun memberProperty(c: Call, uuid: String, user: String, key: String): JsonElement? {
        val room = room(c, uuid)
        val operator = member(room, caller(c))
        val target = member(room, user)
        if (c.method == "PUT") {
            val prop = Prop(c.body.get("value") ?: fail(Codes.BAD_REQUEST, "value is required"))
            target.properties[key] = prop
            emit(room, 20, obj("properties" to obj(key to prop.toJson()), "member" to target.info(),
                "operatorMember" to operator.info()))
        } else {
            target.properties.remove(key) ?: fail(Codes.NOT_FOUND, "no member property $key")
            emit(room, 21, obj("key" to key, "member" to target.info(), "operatorMember" to operator.info()))
        }
        return null
    }

    private fun roomProperty(c: Call, uuid: String, key: String): JsonElement? {
        val room = room(c, uuid)
        val operator = member(room, caller(c))
        if (c.method == "PUT") {
            val prop = Prop(c.body.get("value") ?: fail(Codes.BAD_REQUEST, "value is required"))
            room.properties[key] = prop
            emit(room, 10, obj("properties" to obj(key to prop.toJson()), "operatorMember" to operator.info()))
        } else {
            room.properties.remove(key) ?: fail(Codes.NOT_FOUND, "no room property $key")
            emit(room, 11, obj("key" to key, "operatorMember" to operator.info()))
        }
        return null
    }

    private fun stream(c: Call, uuid: String, user: String, type: String): JsonElement? {
        if (type !in STREAM_TYPES) {
            fail(Codes.BAD_REQUEST, "no stream $type")
        }
        val room = room(c, uuid)
        val operator = member(room, caller(c))
        val target = member(room, user)
        val sequence = c.headers["x-operation-number"]?.toIntOrNull() ?: 0
        if (sequence > 0 && sequence <= (target.streamSequences[type] ?: 0)) {
            fail(Codes.REQUEST_IGNORED, "stale operation $sequence")
        }
        target.streamSequences[type] = sequence
        if (c.method == "PUT") {
            val prop = Prop(c.body.get("value") ?: json(1)!!)
            target.streams[type] = prop
            emit(room, 40, obj("streams" to obj(type to prop.toJson()), "member" to target.info(),
                "operatorMember" to operator.info(), "roomUuid" to uuid))
        } else {
            target.streams.remove(type)
            emit(room, 41, obj("streamType" to type, "member" to target.info(),
                "operatorMember" to operator.info(), "roomUuid" to uuid))
        }
        return null
    }

    private fun rtc(c: Call, uuid: String, join: Boolean): JsonElement? {
        val room = room(c, uuid)
        val member = member(room, caller(c))
        if (room.rtcCid == null) {
            fail(Codes.NO_PERMISSION, "room has no RTC")
        }
        member.rtcState = if (join) 2 else 3
        emit(room, if (join) 32 else 31, obj("members" to listOf(member.toJson())))
        return if (join) json(member.rtcToken) else null
    }

    private fun onChatRoom(roomId: String, account: String, entered: Boolean) = synchronized(this) {
        val room = rooms.values.flatMap { it.values }.firstOrNull { it.chatroomId == roomId } ?: return@synchronized
        val member = room.members[account] ?: return@synchronized
        member.chatroomState = if (entered) 2 else 3
        emit(room, if (entered) 34 else 35, obj("members" to listOf(member.toJson())))
    }

    private fun send(c: Call, uuid: String, user: String?): JsonElement? {
        val room = room(c, uuid)
        val sender = member(room, caller(c))
        val cmd = c.body.int("cmdId") ?: c.body.int("commandId") ?: fail(Codes.BAD_REQUEST, "cmdId is required")
        val message = c.body.str("message") ?: c.body.str("data") ?: ""
        val to = if (user != null) listOf(member(room, user)) else room.members.values.toList()
        emit(room, cmd, obj("message" to message, "operatorMember" to obj("userUuid" to sender.userUuid)),
            sequenced = false, to = to)
        return null
    }

    // Live

    private fun live(c: Call, uuid: String, action: String): JsonElement? {
        val room = room(c, uuid)
        val operator = member(room, caller(c))
        val live = room.live ?: fail(Codes.NO_PERMISSION, "room has no live")
        val state = live.int("state")
        when (action) {
            "start", "update" -> {
                if ((action == "start") == (state == LIVE_STARTED)) {
                    fail(Codes.BAD_REQUEST, if (state == LIVE_STARTED) "live already started" else "live not started")
                }
                if (action == "start") {
                    live.addProperty("taskId", randomId())
                }
                listOf("title", "liveLayout", "password", "extensionConfig", "layoutCoordinateList").forEach { key ->
                    c.body.get(key)?.let { live.add(key, it) }
                }
                live.add("liveAVRoomUids", c.body.get("liveAVRoomUids") ?: c.body.get("userUuidList") ?: JsonArray())
                live.addProperty("state", LIVE_STARTED)
            }
            else -> {
                if (state != LIVE_STARTED) {
                    fail(Codes.BAD_REQUEST, "live not started")
                }
                live.addProperty("state", LIVE_ENDED)
            }
        }
        emit(room, 10, obj("properties" to obj("live" to live), "operatorMember" to operator.info()))
        return if (action == "end") null else live.deepCopy()
    }

    // Seats

    private fun SeatItem.free() {
        status = SeatItem.FREE
        user = null
        onSeatType = -1
        updated = System.currentTimeMillis()
    }

    private fun SeatItem.take(member: Member, type: Int) {
        status = SeatItem.TAKEN
        user = member
        onSeatType = type
        updated = System.currentTimeMillis()
    }

    private fun seat(c: Call, uuid: String, action: String): JsonElement? {
        val room = room(c, uuid)
        val me = member(room, caller(c))
        if (action == "init" && c.method == "POST") {
            room.seats = Seats(c.body.int("seatCount") ?: 0, 1, 1, me.userUuid)
            seatList(room)
            return null
        }
        val seats = room.seats ?: fail(Codes.SEAT_ERROR, "room has no seats")
        fun free(index: Int?): SeatItem {
            val item = if (index == null || index < 0) seats.items.firstOrNull { it.status == SeatItem.FREE }
            else seats.items.getOrNull(index - 1)
            return item?.takeIf { it.status == SeatItem.FREE } ?: fail(Codes.SEAT_ERROR, "no free seat")
        }
        fun seatEvent(cmd: Int, user: String, index: Int, operator: String, auto: Boolean? = null) = emit(
            room, cmd, obj(
                "seatUser" to obj("roomUuid" to uuid, "userUuid" to user, "seatIndex" to index),
                "operatorUser" to obj("userUuid" to operator), "autoAgree" to auto,
            ), sequenced = false,
        )
        when ("${c.method} $action") {
            "POST destroy" -> room.seats = null
            "GET seatList" -> return obj(
                "seatCreatorUserUuid" to seats.creator, "seatManagerUserUuidList" to seats.managers.toList(),
                "seatIndexList" to seats.items.map { it.toJson() },
            )
            "GET pickUpList" -> return json(seats.invitations.map { (user, index) -> obj("seatIndex" to index, "userUuid" to user) })
            "GET applyList" -> return json(seats.requests.map { (user, index) ->
                val member = room.members[user]
                obj("seatIndex" to index, "userUuid" to user, "userName" to member?.userName, "icon" to member?.userIcon)
            })
            "POST switch" -> {
                val open = c.body.int("valid") == 1
                c.body.getAsJsonArray("seatIndexList")?.forEach { index ->
                    val item = seats.items.getOrNull(index.asInt - 1) ?: fail(Codes.SEAT_ERROR, "no seat $index")
                    if (open && item.status == SeatItem.CLOSED) item.free()
                    if (!open && item.status == SeatItem.FREE) item.status = SeatItem.CLOSED
                }
            }
            "POST manager/switch" -> {
                val user = c.body.str("toUserUuid") ?: fail(Codes.BAD_REQUEST, "toUserUuid is required")
                member(room, user)
                val add = c.body.int("valid") == 1
                if (add) seats.managers.add(user) else seats.managers.remove(user)
                emit(room, 121, obj("roomUuid" to uuid, "userUuid" to user, "valid" to if (add) 1 else -1), sequenced = false)
                return null
            }
            "POST user/action" -> when (c.body.int("action")) {
                1 -> {
                    if (seats.of(me.userUuid) != null || me.userUuid in seats.requests) fail(Codes.SEAT_ERROR, "already on or asking for a seat")
                    val item = free(c.body.int("seatIndex"))
                    seatEvent(115, me.userUuid, item.index, me.userUuid)
                    if (seats.applyMode == 0) {
                        item.take(me, 0)
                        seatEvent(110, me.userUuid, item.index, me.userUuid, auto = true)
                    } else {
                        seats.requests[me.userUuid] = item.index
                        return null
                    }
                }
                2 -> seatEvent(116, me.userUuid, seats.requests.remove(me.userUuid) ?: fail(Codes.SEAT_ERROR, "no request"), me.userUuid).let { return null }
                3 -> seatEvent(117, me.userUuid, seats.invitations.remove(me.userUuid) ?: fail(Codes.SEAT_ERROR, "no invitation"), me.userUuid).let { return null }
                4 -> {
                    val index = seats.invitations.remove(me.userUuid) ?: fail(Codes.SEAT_ERROR, "no invitation")
                    free(index).take(me, 1)
                    seatEvent(118, me.userUuid, index, me.userUuid, auto = false)
                }
                5 -> {
                    val item = seats.of(me.userUuid) ?: fail(Codes.SEAT_ERROR, "not on a seat")
                    item.free()
                    seatEvent(119, me.userUuid, item.index, me.userUuid)
                }
                else -> fail(Codes.BAD_REQUEST, "no such action")
            }
            "POST host/action" -> {
                val user = c.body.str("toUserUuid") ?: fail(Codes.BAD_REQUEST, "toUserUuid is required")
                val target = member(room, user)
                when (c.body.int("action")) {
                    1 -> {
                        val index = seats.requests.remove(user) ?: fail(Codes.SEAT_ERROR, "no request")
                        free(index).take(target, 0)
                        seatEvent(110, user, index, me.userUuid, auto = false)
                    }
                    2 -> {
                        if (seats.of(user) != null || user in seats.invitations) fail(Codes.SEAT_ERROR, "already on or invited to a seat")
                        val item = free(c.body.int("seatIndex"))
                        seatEvent(122, user, item.index, me.userUuid)
                        if (seats.inviteMode == 0) {
                            item.take(target, 1)
                            seatEvent(118, user, item.index, user, auto = true)
                        } else {
                            seats.invitations[user] = item.index
                            return null
                        }
                    }
                    3 -> seatEvent(112, user, seats.invitations.remove(user) ?: fail(Codes.SEAT_ERROR, "no invitation"), me.userUuid).let { return null }
                    4 -> seatEvent(113, user, seats.requests.remove(user) ?: fail(Codes.SEAT_ERROR, "no request"), me.userUuid).let { return null }
                    5 -> {
                        val item = seats.of(user) ?: fail(Codes.SEAT_ERROR, "$user is not on a seat")
                        item.free()
                        seatEvent(114, user, item.index, me.userUuid)
                    }
                    else -> fail(Codes.BAD_REQUEST, "no such action")
                }
            }
            else -> fail(Codes.NOT_FOUND, "no such seat endpoint: $action")
        }
        seatList(room)
        return null
    }

    private fun seatList(room: Room) {
        val seats = room.seats ?: return
        seats.timestamp = maxOf(System.currentTimeMillis(), seats.timestamp + 1)
        emit(room, 120, obj("roomUuid" to room.uuid, "seatList" to seats.items.map { it.toJson() }),
            sequenced = false, timestamp = seats.timestamp)
    }

    // Events

    /** Numbers a room event (where the client sequences it) and pushes it to the room's members. */
    private fun emit(
        room: Room,
        cmd: Int,
        data: JsonObject,
        sequenced: Boolean = true,
        timestamp: Long = System.currentTimeMillis(),
        to: Collection<Member> = room.members.values.toList(),
    ) {
        val event = obj(
            "cmd" to cmd, "type" to "", "appKey" to room.appKey, "roomUuid" to room.uuid,
            "sequence" to if (sequenced) ++room.seq else null, "timestamp" to timestamp, "data" to data,
        ).toString()
        to.forEach { ImCloud.get().pushPassthrough(it.userUuid, event) }
    }

    companion object {
        const val DEFAULT_PORT = 8765
        private const val COMMON_ROLE = "ADA39917066A48989A77"
        private val STREAM_TYPES = setOf("audio", "video", "subVideo")
        private const val LIVE_INIT = 1
        private const val LIVE_STARTED = 2
        private const val LIVE_ENDED = 3
    }
}
