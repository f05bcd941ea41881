package com.netease.yunxin.meeting

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.nimlib.local.ImClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A second member's app on another device: signs in at the room server replacement and calls its
 * endpoints as that app's room kit would, so the app under test sees what it does as events.
 */
class OtherDevice(val account: String, private val appKey: String = DartSide.APP_KEY) {
    private val user: String
    private val token: String

    init {
        // Signs in with "<account>-token"; the userUuid and userToken in the reply sign every
        // later call.
        val login = request("POST", "v1/login", null, mapOf("user" to account, "token" to "$account-token"))
        user = login.asJsonObject["userUuid"].asString
        token = login.asJsonObject["userToken"].asString
    }

    /** Calls an endpoint under the app key as this member and gives the reply's data; a refusal throws with its code. */
    fun call(method: String, path: String, body: JsonObject? = null, headers: Map<String, String> = emptyMap()): JsonElement =
        request(method, path, body, mapOf("user" to user, "token" to token, "deviceId" to "$account-device") + headers)

    private fun request(method: String, path: String, body: JsonObject?, headers: Map<String, String>): JsonElement {
        // Every path resolves under scene/apps/<appKey>/ of the local server.
        val connection = URL("${DartSide.server.baseUrl}scene/apps/$appKey/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Headers are set in map order; in call, a header the caller gives replaces a default of
        // the same name, because the right-hand map wins.
        headers.forEach(connection::setRequestProperty)
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // A non-2xx status makes inputStream throw before the code is checked.
        val reply = connection.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
        // A non-zero code throws with the code and message as JSON text, e.g. 1501 "stale
        // operation 1", with the message in quotes.
        check(reply["code"].asInt == 0) { "${reply["code"]} ${reply["msg"]}" }
        // A reply without data gives an empty object rather than null.
        return reply["data"] ?: JsonObject()
    }

    /** This device's IM SDK, signed in as the member; the chat room messages it received. */
    val im = ImClient().also { im ->
        im.configure(SDKOptions().also { it.appKey = appKey })
        im.initSDK()
        // The IM login uses "<account>-im-token", which is separate from the room server token.
        im.login(LoginInfo.LoginInfoBuilder.loginInfoDefault(account, "$account-im-token").build())
    }
    /**
     * Copy-on-write lists let the test read while the observers append.
     */
    val received = CopyOnWriteArrayList<ChatRoomMessage>().also { list -> im.observeReceiveMessage({ list.addAll(it) }, true) }

    /** The pass-through notifications (room events, custom messages) the member's device got. */
    val notifications = CopyOnWriteArrayList<JsonObject>().also { list ->
        im.observePassthroughNotify({ list.add(JsonParser.parseString(it.body).asJsonObject) }, true)
    }

    /** Enters the room's chat room, as the member's app does on joinChatroom. */
    fun enterChat(roomUuid: String) = im.enterChatRoomEx(EnterChatRoomData("chatroom-$roomUuid").apply { nick = account }, 0)

    /** Sends a text, or a file or image where one is given, to the room's chat room: to everyone, or to the members named, marked with the sender as the member's room kit marks it. */
    fun send(roomUuid: String, text: String, file: File? = null, image: Boolean = false, to: List<String> = emptyList()) =
        im.sendMessage(when {
            file == null -> ChatRoomMessageBuilder.createChatRoomTextMessage("chatroom-$roomUuid", text)
            image -> ChatRoomMessageBuilder.createChatRoomImageMessage("chatroom-$roomUuid", file, text)
            else -> ChatRoomMessageBuilder.createChatRoomFileMessage("chatroom-$roomUuid", file, text)
        }.apply {
            // Marks the sender by userUuid, and adds toAccounts to the extension only when
            // recipients are named.
            toAccounts = to
            remoteExtension = mapOf("fromAccount" to user) + if (to.isEmpty()) emptyMap() else mapOf("toAccounts" to to)
        }, false)

    /** This device's RTC engine. */
    val rtc = NERtcEx().apply { init(null, appKey, object : AbsNERtcCallbackEx() {}, null) }

    /** Joins the room's RTC channel (named by the room) as the member's room kit does: at the server, then with the engine. */
    fun joinRtc(roomUuid: String, rtcUid: Long): Int {
        // The server's joinRtc reply is the RTC token, and the channel name is the room uuid.
        val token = call("POST", "v1/rooms/$roomUuid/members/joinRtc").asString
        return rtc.joinChannel(token, roomUuid, rtcUid)
    }

    fun leaveRtc(roomUuid: String): Int {
        call("POST", "v1/rooms/$roomUuid/members/leaveRtc")
        return rtc.leaveChannel()
    }

    fun join(roomUuid: String, role: String = "member"): JsonObject =
        call("POST", "v1/rooms/$roomUuid/entry", JsonObject().apply {
            // The display name is the account with its first letter upper-cased, so "bob" becomes
            // "Bob".
            addProperty("userName", account.replaceFirstChar(Char::uppercase))
            addProperty("role", role)
        }).asJsonObject
}
