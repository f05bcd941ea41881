package com.netease.yunxin.meeting

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * A second member's app on another device: signs in at the room server replacement and calls its
 * endpoints as that app's room kit would, so the app under test sees what it does as events.
 */
class OtherDevice(val account: String, private val appKey: String = DartSide.APP_KEY) {
    private val user: String
    private val token: String

    init {
        val login = call("POST", "v1/login", null, mapOf("user" to account, "token" to "$account-token"))
        user = login.asJsonObject["userUuid"].asString
        token = login.asJsonObject["userToken"].asString
    }

    /** Calls an endpoint under the app key as this member and gives the reply's data; a refusal throws with its code. */
    fun call(method: String, path: String, body: JsonObject? = null): JsonElement =
        call(method, path, body, mapOf("user" to user, "token" to token, "deviceId" to "$account-device"))

    private fun call(method: String, path: String, body: JsonObject?, headers: Map<String, String>): JsonElement {
        val connection = URL("${DartSide.server.baseUrl}scene/apps/$appKey/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        headers.forEach(connection::setRequestProperty)
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val reply = connection.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
        check(reply["code"].asInt == 0) { "${reply["code"]} ${reply["msg"]}" }
        return reply["data"] ?: JsonObject()
    }

    fun join(roomUuid: String, role: String = "member"): JsonObject =
        call("POST", "v1/rooms/$roomUuid/entry", JsonObject().apply {
            addProperty("userName", account.replaceFirstChar(Char::uppercase))
            addProperty("role", role)
        }).asJsonObject
}
