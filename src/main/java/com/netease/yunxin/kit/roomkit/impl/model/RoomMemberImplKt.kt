/*
 * Turns a property map entry into a holder that keeps the key plus the entry's value and time.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal fun Map.Entry<String, NERoomPropertyValue>.toPropertyHolder(): NERoomPropertyHolder {
    return NERoomPropertyHolder(key, value.value, value.time)
}
