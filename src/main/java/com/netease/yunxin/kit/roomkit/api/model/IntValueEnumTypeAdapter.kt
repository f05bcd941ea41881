/*
 * Converts enum constants to and from JSON integers using the given constant-to-number map, and
 * reads a JSON null as null.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class IntValueEnumTypeAdapter<T : Enum<T>>(private val bindings: Map<T, Int>) :
    TypeAdapter<T>() {

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Searches the entries one by one. A number with no entry yields null, and when two
        // constants share a number, whichever entry iteration reaches first wins.
        return reader.nextInt().let { number ->
            bindings.entries.find { (_, v) ->
                v == number
            }?.key
        }
    }

    override fun write(writer: JsonWriter, value: T?) {
        bindings[value]?.let {
            writer.value(it)
        } ?: run {
            writer.nullValue()
        }
    }
}
