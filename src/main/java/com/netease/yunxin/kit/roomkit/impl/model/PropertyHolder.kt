/*
 * Keeps a map of room property holders behind an ObservableMap delegate, which receives the change
 * listener given to the constructor. Each mutating method copies the current map, edits the copy
 * and assigns the whole copy back. The delegate therefore sees a single assignment per call, with
 * a distinct old and new map. reset and updateFrom replace the map outright, and a null input
 * becomes an empty map.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableMap

internal class PropertyHolder(
    properties: Map<String, NERoomPropertyValue>?,
    onChangeListener: (
        oldValue: Map<String, NERoomPropertyHolder>,
        newValue: Map<String, NERoomPropertyHolder>,
        detail: MapChangeDetail<String, NERoomPropertyHolder>
    ) -> Unit,
) {

    private var properties by ObservableMap(
        properties?.mapValues {
            it.toPropertyHolder()
        } ?: emptyMap(),
        onChangeListener
    )

    val value: Map<String, NERoomPropertyHolder>
        get() = properties

    fun put(key: String, value: NERoomPropertyValue) {
        updatePropertiesAtomically {
            it[key] = NERoomPropertyHolder(key, value.value, value.time)
        }
    }

    fun putAll(values: Map<String, NERoomPropertyValue>) {
        updatePropertiesAtomically {
            it.putAll(values.mapValues { e ->
                e.toPropertyHolder()
            })
        }
    }

    fun remove(key: String) {
        updatePropertiesAtomically {
            it.remove(key)
        }
    }

    fun removeAll(keys: Collection<String>) {
        updatePropertiesAtomically {
            it.keys.removeAll(keys)
        }
    }

    fun reset(properties: Map<String, NERoomPropertyValue>?) {
        this.properties = properties?.mapValues {
            it.toPropertyHolder()
        } ?: emptyMap()
    }

    fun updateFrom(other: PropertyHolder) {
        // Turns the other holder's entries back into plain values that keep value and time, then
        // resets, so this holder ends with exactly the other holder's keys.
        val properties = other.value.mapValues { (_, value) ->
            NERoomPropertyValue(value.value, value.time)
        }
        reset(properties)
    }

    private inline fun updatePropertiesAtomically(block: (properties: MutableMap<String, NERoomPropertyHolder>) -> Unit) {
        // Editing a copy instead of the live map means the setter runs once per call, and the
        // previous map is left unchanged to serve as the old value.
        val copy = properties.toMutableMap()
        block.invoke(copy)
        properties = copy
    }
}
