/*
 * Pairs a module's info with one API event for reporting.
 */
package com.netease.yunxin.kit.corekit.report

class ApiEventCache(
    val moduleInfo: ModuleInfo,
    val apiEventInfo: ApiEventInfo
)
