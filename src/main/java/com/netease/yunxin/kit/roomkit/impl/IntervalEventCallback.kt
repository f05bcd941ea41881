/*
 * Callback wrapper that stamps the result code and message onto an interval event and reports it.
 * It then forwards the result to the optional original callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

internal class IntervalEventCallback<T>(
    val event: IntervalEvent,
    private val source: NECallback<in T?>?
) : NECallback<T?> {
    override fun onResult(code: Int, msg: String?, data: T?) {
        // Only the code and message are recorded here, so requestId and server cost are not set.
        event.setResult(code, msg)
        RoomReporter.reportEvent(event)
        source?.onResult(code, msg, data)
    }
}
