package com.netease.yunxin.kit.corekit.report

import com.netease.yunxin.kit.corekit.XKit
import com.netease.yunxin.kit.corekit.XKitLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * Builds the kits' reports: each with the app key, the SDK versions and its kit, as JSON. The
 * data-collection server is outside this project, so each report goes to the log.
 */
object XKitReporter {
    private const val TAG = "XKitReporter"
    private const val MODULE = "XKit"
    /**
     * incrementAndGet hands out 1 first, so the ids begun here start at 1.
     */
    private val requestIds = AtomicLong()
    /**
     * A call stays here from begin until end removes it; a call that is never ended is never
     * removed.
     */
    private val pending = ConcurrentHashMap<Long, ApiEventCache>()

    internal fun begin(moduleInfo: ModuleInfo, api: String, params: String): Long {
        val requestId = requestIds.incrementAndGet()
        pending[requestId] = ApiEventCache(moduleInfo, ApiEventInfo(api, params))
        return requestId
    }

    internal fun end(requestId: Long, code: Int, response: String?, success: Boolean) {
        // An unknown or already ended id returns without a report, so a second end for one id
        // reports nothing.
        val cache = pending.remove(requestId) ?: return
        cache.apiEventInfo.setResult(code, response)
        // requestId and success are added last, so they win over keys of the same name in the
        // event's map.
        report(cache.moduleInfo, "apiEvent", cache.apiEventInfo.toMap() + mapOf("requestId" to requestId, "success" to success))
    }

    /** Builds one report and hands it on; gives its JSON. */
    fun report(moduleInfo: ModuleInfo, reportType: String, data: Map<String, Any>): String {
        // An absent app key or version is reported as an empty string, so the report is still
        // built.
        val versions = SDKVersionsProvider.provideProperties()
        val basicInfo = BasicInfo(
            XKit.getDefaultKey() ?: "",
            versions["imVersion"]?.toString() ?: "",
            versions["nertcVersion"]?.toString() ?: ""
        )
        // toALLReportItem works on a new HashMap, not on the caller's map.
        val json = JSONObject(HashMap(data).toALLReportItem(basicInfo, moduleInfo, reportType)).toString()
        XKitLog.i(TAG, json, MODULE)
        return json
    }
}

/** Starts the report of an API call; gives its request id, never 0. */
fun beginReport(reporter: XKitReporter, module: String, version: String, api: String, params: String): Long =
    reporter.begin(ModuleInfo(module, version), api, params)

/** Ends the report of the API call that beginReport gave the request id of, and reports it. */
fun endReport(
    reporter: XKitReporter,
    module: String,
    version: String,
    requestId: Long,
    code: Int,
    response: String?,
    success: Boolean
) = reporter.end(requestId, code, response, success)

fun reportApiCallbackEvent(
    reporter: XKitReporter,
    module: String,
    version: String,
    apiCallbackEventInfo: ApiCallbackEventInfo
) {
    // Every callback report has the fixed type apiCallbackEvent.
    reporter.report(ModuleInfo(module, version), "apiCallbackEvent", apiCallbackEventInfo.toMap())
}

/**
 * The event picks its own report type through eventId.
 */
fun reportEvent(reporter: XKitReporter, module: String, version: String, event: Event) {
    reporter.report(ModuleInfo(module, version), event.eventId, event.toMap())
}

/** Puts the value where it is not null. */
fun <K, V : Any> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    // A null value leaves the key out, so the map never holds null, as V : Any requires.
    if (value != null) {
        put(key, value)
    }
}
