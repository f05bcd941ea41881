package com.netease.yunxin.kit.corekit.report

/**
 * The kit a report comes from.
 */
data class ModuleInfo(val module: String, val version: String) {
    /**
     * The module name goes out under the key "component", not "module".
     */
    fun toReportItem(): HashMap<String, Any> = hashMapOf("component" to module, "version" to version)
}
