/*
 * Keeps one XKit for the whole process, reached through instance(), with kit services keyed by the
 * name each reports. Registering a second service under the same name replaces the first. The
 * default key is set and read through static calls.
 */
package com.netease.yunxin.kit.corekit

import java.util.concurrent.ConcurrentHashMap

/**
 * The kit's core: the app key its kits report under, and the kit services registered with it.
 */
class XKit private constructor() {
    private val services = ConcurrentHashMap<String, XKitService>()

    fun registerService(service: XKitService): XKit {
        services[service.getServiceName()] = service
        XKitLog.i(TAG, "register service ${service.getServiceName()}", MODULE)
        return this
    }

    companion object {
        private const val TAG = "XKit"
        private const val MODULE = "XKit"
        private val instance = XKit()

        /**
         * Volatile, so a key set on one thread is seen by readers on any other.
         */
        @Volatile
        private var defaultKey: String? = null

        @JvmStatic
        fun instance(): XKit = instance

        @JvmStatic
        fun setDefaultKey(key: String) {
            defaultKey = key
        }

        @JvmStatic
        fun getDefaultKey(): String? = defaultKey
    }
}
