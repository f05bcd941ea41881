package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.Gson
import com.google.gson.JsonElement

// Returns null when the element is missing or cannot be decoded
internal inline fun <reified T> Gson.jsonDecode(json: JsonElement?): T? {
    if (json == null) {
        return null
    }
    // Any decode error is swallowed and gives null, the same as a missing element.
    return kotlin.runCatching {
        fromJson<T>(json, T::class.java)
    }.getOrNull()
}
