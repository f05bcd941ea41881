package com.netease.yunxin.kit.corekit.startup

import android.content.Context

/**
 * A component set up at start, after the components it depends on.
 */
interface Initializer<T> {
    fun create(context: Context): T

    /**
     * Each listed initializer is created before this one's create runs.
     */
    fun dependencies(): List<Class<out Initializer<*>>>
}
