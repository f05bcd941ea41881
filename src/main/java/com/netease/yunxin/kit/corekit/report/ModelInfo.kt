/*
 * Wraps a map of event data into a full report: basic and module fields at top level, the map
 * under data, plus type, platform and current millisecond timestamp.
 */
package com.netease.yunxin.kit.corekit.report

fun HashMap<String, Any>.toALLReportItem(
    basicInfo: BasicInfo,
    moduleInfo: ModuleInfo,
    reportType: String
): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    map.putAll(basicInfo.toReportItem())
    map.putAll(moduleInfo.toReportItem())
    map["data"] = this
    map["reportType"] = reportType
    map["platform"] = "Android"
    map["timeStamp"] = System.currentTimeMillis()
    return map
}
