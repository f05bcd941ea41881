/*
 * Gson deserializer that builds MemberProperties from a member's JSON object. The states key is
 * parsed as MemberStates through the context. Separately, every entry whose value is an object
 * with a primitive "value" field becomes an extra property, keyed by the entry name.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.MemberStates
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import java.lang.reflect.Type

internal object MemberPropertiesDeserializer : JsonDeserializer<MemberProperties> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): MemberProperties {
        // A null element, a JSON null, an array or a primitive does not throw here; each yields
        // MemberProperties with a default MemberStates.
        return if (json?.isJsonObject == true) {
            val jsonObject = json.asJsonObject
            val states = context.deserialize<MemberStates>(
                jsonObject.get("states"),
                MemberStates::class.java
            )
            MemberProperties(
                states = states,
                // only entries shaped like {"value": <primitive>, "time": <long>} are properties
                extraProperties = jsonObject.entrySet()
                    .filter { it.value.isJsonObject && it.value.asJsonObject.get("value") is JsonPrimitive }
                    .associate {
                        // Example: "mic": {"value": 1, "time": 42} becomes mic -> value "1", time
                        // 42, because asString turns a numeric primitive into text.
                        it.key to NERoomPropertyValue(
                            it.value.asJsonObject.get("value").asString,
                            it.value.asJsonObject.get("time").asLong
                        )
                    }
            )
        } else {
            MemberProperties(MemberStates())
        }
    }
}
