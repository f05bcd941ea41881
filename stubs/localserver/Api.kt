// Part of the room server replacement (the room server can't be had here): see RoomServer.
package localserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** A call the server refuses, with the code the client acts on. */
internal class ApiError(val code: Int, message: String) : Exception(message)

internal object Codes {
    const val BAD_REQUEST = 400
    const val UNAUTHORIZED = 402
    const val NO_PERMISSION = 403
    const val NOT_FOUND = 404
    const val ROOM_EXISTS = 1002
    const val ROOM_NOT_EXISTS = 1004
    const val ROOM_LOCKED = 1019
    const val BAD_PASSWORD = 1020
    const val ROOM_MEMBER_NOT_EXISTS = 1021
    const val ROLE_FULL = 1022
    const val SEAT_ERROR = 1300
    const val REQUEST_IGNORED = 1501
}

internal fun fail(code: Int, message: String): Nothing = throw ApiError(code, message)

/** Builds a JSON object from pairs; null values are left out. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((key, value) in pairs) {
        json(value)?.let { add(key, it) }
    }
}

internal fun json(value: Any?): JsonElement? = when (value) {
    null -> null
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> json(v)?.let { add(k.toString(), it) } } }
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> throw IllegalArgumentException("not JSON: $value")
}

internal fun JsonObject.str(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.int(key: String): Int? =
    get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
