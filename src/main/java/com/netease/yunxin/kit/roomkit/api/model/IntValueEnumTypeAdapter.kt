package com.netease.yunxin.kit.roomkit.api.model

import h6.a_2
import h6.b_2
import h6.c_2

import z5.w_2

/**
 * Maps each enum constant to its integer wire value using the given bindings; constants missing
 * from the map are written as JSON null.
 */
internal class IntValueEnumTypeAdapter<T : Enum<T>>(private val bindings: Map<T, Int>) :
    w_2<T>() {

    override fun read(reader: a_2): T? {
        if (reader.b0() == b_2.NULL) {
            reader.X()
            return null
        }
        // An integer with no matching binding reads as null instead of throwing; if two constants
        // share a value, the first one found wins.
        return reader.Q().let { number ->
            bindings.entries.find { (_, v) ->
                v == number
            }?.key
        }
    }

    override fun write(writer: c_2, e: T?) {
        bindings[e]?.let {
            writer.b0(it)
        } ?: run {
            writer.K()
        }
    }
}
