/*
 * Logs API calls and callbacks, and sends analytics reports through XKitReporter, only in the main
 * process. init must run first because every other method reads the lateinit context and throws if
 * it is unset. beginApiReport returns a request id, which the caller passes to
 * reportApiCallbackEvent and endApiReport. Only the RoomKit initialize call opens a tracked
 * report; all other calls are only logged.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.corekit.XKit
import com.netease.yunxin.kit.corekit.report.ApiCallbackEventInfo
import com.netease.yunxin.kit.corekit.report.Event
import com.netease.yunxin.kit.corekit.report.XKitReporter
import com.netease.yunxin.kit.corekit.report.beginReport
import com.netease.yunxin.kit.corekit.report.endReport
import com.netease.yunxin.kit.corekit.report.reportApiCallbackEvent
import com.netease.yunxin.kit.corekit.report.reportEvent
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.impl.RoomXKitService

@SuppressLint("StaticFieldLeak")
object RoomReporter {
    private const val REPORT_MODULE_NAME = "RoomKit"
    private lateinit var context: Context

    fun init(context: Context, appKey: String) {
        this.context = context
        // The service is registered and the default key set only in the main process; other
        // processes just store the context.
        if (context.isMainProcess()) {
            XKit.setDefaultKey(appKey)
            XKit.instance()
                .registerService(RoomXKitService(appKey))
        }
    }

    fun beginApiReport(
        tag: String,
        method: String,
        apiArg: Map<String, Any?>? = null
    ): Long {
        // Zero means no report was opened, and endApiReport uses that value to skip ending one.
        var requestId = 0L
        if (context.isMainProcess()) {
            RoomLog.api(tag, "request begin method=$method param= $apiArg")
            // Only tag RoomKit with method initialize starts a report; for example, tag RoomKit
            // with method join returns 0.
            if (TextUtils.equals(tag, REPORT_MODULE_NAME) &&
                TextUtils.equals(method, "initialize")
            ) {
                // A null apiArg is sent as the text null, since toString is called on a nullable
                // receiver.
                requestId = beginReport(
                    XKitReporter,
                    REPORT_MODULE_NAME,
                    NERoomKit.getInstance().sdkVersions.roomKitVersion,
                    "$tag#$method",
                    apiArg.toString()
                )
            }
        }
        return requestId
    }

    fun reportApiCallbackEvent(
        tag: String,
        method: String,
        code: Int = 0,
        errMsg: String? = null,
        requestId: Long?
    ) {
        if (context.isMainProcess()) {
            RoomLog.api(
                tag,
                "method=$method code=$code response=$errMsg requestId=$requestId"
            )
            // The same tag and method filter as beginApiReport; other callbacks are only logged.
            if (TextUtils.equals(tag, REPORT_MODULE_NAME) &&
                TextUtils.equals(method, "initialize")
            ) {
                reportApiCallbackEvent(
                    XKitReporter,
                    REPORT_MODULE_NAME,
                    NERoomKit.getInstance().sdkVersions.roomKitVersion,
                    apiCallbackEventInfo = ApiCallbackEventInfo(
                        "$tag#$method",
                        code = code,
                        response = errMsg,
                        requestId = requestId
                    )
                )
            }
        }
    }

    /**
     * Only logs the callback; nothing is sent to the reporter.
     */
    fun reportCallbackEvent(
        tag: String,
        method: String,
        code: Int = 0,
        errMsg: String? = null
    ) {
        if (context.isMainProcess()) {
            RoomLog.api(tag, "method=$method code=$code response=$errMsg")
        }
    }

    fun endApiReport(
        requestId: Long,
        code: Int = 0,
        errMsg: String? = null,
        success: Boolean = false
    ) {
        if (context.isMainProcess()) {
            // An id of zero, from an untracked or non-main-process begin, ends nothing.
            if (requestId != 0L) {
                endReport(
                    XKitReporter,
                    REPORT_MODULE_NAME,
                    version = NERoomKit.getInstance().sdkVersions.roomKitVersion,
                    requestId,
                    code = code,
                    response = errMsg,
                    success = success,
                )
            }
        }
    }

    /**
     * Reports a kit event, in the main process only.
     */
    fun reportEvent(event: Event) {
        if (context.isMainProcess()) {
            // This resolves to the imported library reportEvent, which takes the reporter, module
            // and version, not to this one-argument member.
            reportEvent(
                XKitReporter,
                REPORT_MODULE_NAME,
                NERoomKit.getInstance().sdkVersions.roomKitVersion,
                event
            )
        }
    }
}
