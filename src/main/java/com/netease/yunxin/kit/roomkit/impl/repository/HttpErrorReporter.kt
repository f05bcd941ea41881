/*
 * Declares how HTTP request failures are handled: a caller pushes each failure as an ErrorEvent,
 * and observers collect events from a Flow.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import kotlinx.coroutines.flow.Flow

/**
 * 请求异常上报
 */
internal interface HttpErrorReporter {

    data class ErrorEvent(
        val code: Int,
        val msg: String?,
        val requestId: String?,
    )

    fun reportHttpErrorEvent(event: ErrorEvent)

    val httpErrorEvents: Flow<ErrorEvent>
}
