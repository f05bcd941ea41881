package com.netease.yunxin.kit.corekit

import android.util.Log

/**
 * Log levels from the most to the least detailed, with the matching android.util.Log priority.
 */
enum class XKitLogLevel(val priority: Int) {
    /**
     * XKitLog compares levels by declaration order, so keep them from least to most severe.
     */
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR)
}
