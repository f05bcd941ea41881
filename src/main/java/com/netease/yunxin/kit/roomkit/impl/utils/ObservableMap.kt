/*
 * Works as a property delegate for a Map. On each assignment it compares the old map with the new
 * one by key and sorts the entries into added, updated and removed lists. It calls the listener
 * only when at least one list is non-empty.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 监听 map 类型属性变化类
 *
 * @param K 键类型
 * @param V 值类型
 * @param initialValue 初始值
 * @param onChangeListener 变化监听器
 */
class ObservableMap<K, V>(
    initialValue: Map<K, V>,
    private val onChangeListener: (old: Map<K, V>, new: Map<K, V>, detail: MapChangeDetail<K, V>) -> Unit
) : ObservableProperty<Map<K, V>>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Map<K, V>, newValue: Map<K, V>) {
        // A reassignment of the same instance is skipped entirely, so a map mutated in place and
        // then reassigned reports nothing.
        if (oldValue !== newValue) {
            val added = mutableListOf<Map.Entry<K, V>>()
            val updated = mutableListOf<Map.Entry<K, V>>()
            newValue.entries.forEach { entry ->
                if (!oldValue.containsKey(entry.key)) {
                    added.add(entry)
                } else {
                    // Values are compared with equals: old {a=1} and new {a=2} put a=2 in updated,
                    // while an equal value is left out.
                    if (oldValue[entry.key] != entry.value) {
                        updated.add(entry)
                    }
                }
            }
            val removed = mutableListOf<Map.Entry<K, V>>()
            oldValue.entries.forEach { entry ->
                if (!newValue.containsKey(entry.key)) {
                    removed.add(entry)
                }
            }
            // A new map equal to the old one yields three empty lists, so the listener is not
            // called.
            if (added.isNotEmpty() || updated.isNotEmpty() || removed.isNotEmpty()) {
                onChangeListener.invoke(oldValue, newValue, MapChangeDetail(added, removed, updated))
            }
        }
    }
}
