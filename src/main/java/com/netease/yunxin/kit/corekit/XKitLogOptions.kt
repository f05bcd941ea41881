package com.netease.yunxin.kit.corekit

/**
 * The lowest level logged, and the directory the log files go to (none: logcat only).
 */
class XKitLogOptions private constructor(val level: XKitLogLevel, val path: String?) {

    class Builder {
        /**
         * Unless set, the level is INFO and the path is null.
         */
        private var level = XKitLogLevel.INFO
        private var path: String? = null

        fun level(level: XKitLogLevel): Builder = apply { this.level = level }

        fun path(path: String): Builder = apply { this.path = path }

        fun build(): XKitLogOptions = XKitLogOptions(level, path)
    }
}
