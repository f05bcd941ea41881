package com.netease.yunxin.kit.corekit

import android.content.Context

/**
 * What a kit asks of the core when it starts: where and how much to log.
 */
interface XKitInitOptions {
    /**
     * The app context is handed over so a kit can build its options from it.
     */
    fun logOption(context: Context): XKitLogOptions?
}
