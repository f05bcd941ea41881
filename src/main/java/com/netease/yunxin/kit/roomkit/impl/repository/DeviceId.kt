/*
 * Provides a device identifier kept in private shared preferences. It is read once per process, or
 * on first use generated as a random UUID without dashes and saved.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import java.util.UUID

internal object DeviceId {
    private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"

    private val store: SharedPreferences by lazy {
        ContextRegistry.context.getSharedPreferences("roomkit-deviceid", Context.MODE_PRIVATE)
    }

    /**
     * An empty stored string is treated as missing and overwritten, and ContextRegistry.context
     * must be usable before the first read.
     */
    val value: String by lazy {
        store.getString(KEY_DEVICE_ID, null)?.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString().replace("-", "").apply {
                store.edit {
                    putString(KEY_DEVICE_ID, this@apply)
                }
            }
    }
}
