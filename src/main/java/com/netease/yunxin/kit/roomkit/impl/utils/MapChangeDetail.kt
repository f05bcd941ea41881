/*
 * Holds the entries a map change added, removed or updated, as computed by ObservableMap, with a
 * check for whether anything changed at all.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * map 类型属性有变化时返回的变化信息
 *
 * @param added 新增的属性，值为新值
 * @param removed 删除的属性，值为旧值
 * @param updated 更新的属性，值为新值
 */
data class MapChangeDetail<K, V>(
    val added: List<Map.Entry<K, V>>,
    val removed: List<Map.Entry<K, V>>,
    val updated: List<Map.Entry<K, V>>
) {

    val hasChange: Boolean
        get() = added.isNotEmpty() || removed.isNotEmpty() || updated.isNotEmpty()

    /**
     * Prints only the values and not the keys, listed in the order added, updated, removed.
     */
    override fun toString(): String {
        return "added: (" + added.joinToString { it.value.toString() } + ")" +
                "; updated: (" + updated.joinToString { it.value.toString() } + ")" +
                "; removed: (" + removed.joinToString { it.value.toString() } + ")"
    }
}
