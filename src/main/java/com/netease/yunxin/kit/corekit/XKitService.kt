package com.netease.yunxin.kit.corekit

import com.netease.yunxin.kit.corekit.startup.Initializer

/**
 * A kit registered with XKit: its name, version and app key, and the calls other kits make to it.
 */
interface XKitService : Initializer<XKitService> {
    /**
     * May be null.
     */
    val appKey: String?

    fun getServiceName(): String

    fun getVersionName(): String

    /**
     * Other kits call here by method name. The result may be null.
     */
    fun onMethodCall(method: String, map: Map<String, Any>): Any?
}
