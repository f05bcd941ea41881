/*
 * Holds optional IM, room kit, RTC and whiteboard settings, stored in JSON under the keys im,
 * roomkit, rtc and whiteboard. Each builder method creates a new section, lets the lambda fill it,
 * and then stores it, replacing any earlier one. The companion converts to and from JSON with the
 * shared Gson from ServerConfigGsonFactory.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

@Keep
class NEServerConfig {

    /**
     * im 参数配置
     */
    @SerializedName("im")
    var imServerConfig: NEIMServerConfig? = null

    /**
     * roomKit 参数配置
     */
    @SerializedName("roomkit")
    var roomKitServerConfig: NERoomKitServerConfig? = null

    /**
     * rtc 参数配置
     */
    @SerializedName("rtc")
    var rtcServerConfig: NERtcServerConfig? = null

    /**
     * whiteboard 参数配置
     */
    @SerializedName("whiteboard")
    var whiteboardServerConfig: NEWhiteboardServerConfig? = null

    /**
     * The section is assigned only after the lambda returns, so if the lambda throws, the previous
     * section stays in place.
     */
    fun im(config: (NEIMServerConfig) -> Unit) {
        val imConfig = NEIMServerConfig()
        config(imConfig)
        imServerConfig = imConfig
    }

    fun roomKit(config: (NERoomKitServerConfig) -> Unit) {
        val roomKitConfig = NERoomKitServerConfig()
        config(roomKitConfig)
        roomKitServerConfig = roomKitConfig
    }

    fun rtc(config: (NERtcServerConfig) -> Unit) {
        val rtcConfig = NERtcServerConfig()
        config(rtcConfig)
        rtcServerConfig = rtcConfig
    }

    fun whiteboard(config: (NEWhiteboardServerConfig) -> Unit) {
        val whiteboardConfig = NEWhiteboardServerConfig()
        config(whiteboardConfig)
        whiteboardServerConfig = whiteboardConfig
    }

    companion object Factory {
        /**
         * runCatching catches any Throwable, logs it and returns null, so callers get null instead
         * of an exception for bad JSON.
         */
        fun fromJson(json: String): NEServerConfig? = runCatching {
            ServerConfigGsonFactory.gson.fromJson(json, NEServerConfig::class.java)
        }.onFailure {
            RoomLog.e("NEServerConfig", "deserialize server config exception: $it")
        }.getOrNull()

        /**
         * This is an extension declared inside the companion, so callers need the companion in
         * scope to write config.toJson(). Inside it, this@toJson is the receiver config.
         */
        fun NEServerConfig.toJson(): String? = runCatching {
            ServerConfigGsonFactory.gson.toJson(this@toJson)
        }.onFailure {
            RoomLog.e("NEServerConfig", "serialize server config exception: $it")
        }.getOrNull()
    }

}
