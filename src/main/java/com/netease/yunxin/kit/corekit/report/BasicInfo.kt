/*
 * Holds the app key and SDK versions; toReportItem flattens them into a map that report builders
 * merge at top level.
 */
package com.netease.yunxin.kit.corekit.report

data class BasicInfo(
    var appKey: String,
    var imVersion: String,
    var nertcVersion: String
) {
    fun toReportItem(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["appKey"] = this.appKey
        map["imVersion"] = this.imVersion
        map["nertcVersion"] = this.nertcVersion
        return map
    }
}
