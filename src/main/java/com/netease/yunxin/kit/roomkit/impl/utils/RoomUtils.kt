package com.netease.yunxin.kit.roomkit.impl.utils

import android.text.TextUtils
import org.json.JSONArray

/**
 * Builds the chat room tag filter strings and tag arrays from two fixed tags.
 */
object RoomUtils {

    fun getChatroomNotifyTags(): String {
        return " {\"tag\": \"2E57BC78A5854B26AD3C\"} or {\"tag\": \"ADA39917066A48989A77\"}"
    }

    fun getChatroomTags(eventType: String?): String {
        // Any eventType other than the first tag, including null, yields a JSON array holding the
        // second tag.
        return if (TextUtils.equals("2E57BC78A5854B26AD3C", eventType)) {
            JSONArray().put("2E57BC78A5854B26AD3C").toString()
        } else {
            JSONArray().put("ADA39917066A48989A77").toString()
        }
    }
}
