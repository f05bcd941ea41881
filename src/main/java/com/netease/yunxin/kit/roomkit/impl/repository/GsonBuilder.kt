/*
 * Holds one process-wide Gson, built on first use, that decodes room and member properties, live
 * layout, live state, scale mode and room events with dedicated deserializers. It also reads
 * untyped numbers as Long or Double.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.Gson
import com.google.gson.ToNumberPolicy
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties

internal object GsonBuilder {
    /**
     * Lazy creation is synchronized by default, and a built Gson can be shared across threads.
     */
    val gson: Gson by lazy {
        // LONG_OR_DOUBLE applies where the target type is Object, as in raw maps: an integral
        // value such as 3 becomes Long 3 rather than Gson's default Double 3.0, while 2.5 stays
        // Double.
        com.google.gson.GsonBuilder()
            .registerTypeAdapter(
                RoomProperties::class.java,
                RoomPropertiesDeserializer
            )
            .registerTypeAdapter(
                MemberProperties::class.java,
                MemberPropertiesDeserializer
            )
            .registerTypeAdapter(
                NERoomLiveLayout::class.java,
                LiveLayoutDeserializer.INSTANCE
            )
            .registerTypeAdapter(
                NERoomLiveState::class.java,
                LiveStateDeserializer.INSTANCE
            )
            .registerTypeAdapter(
                NERoomLiveStreamVideoScaleMode::class.java,
                LiveAdaptionDeserializer.INSTANCE
            )
            .registerTypeAdapter(
                RoomEvent::class.java,
                RoomEventDeserializer
            )
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
    }
}
