/*
 * Callback wrapper that reports its event as soon as a result arrives, then forwards that result
 * to the optional original callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.Event
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

internal class EventCallback<E : Event, T>(
    val event: E,
    private val source: NECallback<in T?>?
) : NECallback<T?> {
    override fun onResult(code: Int, msg: String?, data: T?) {
        // The event is reported unchanged, because this class never writes the result onto it.
        RoomReporter.reportEvent(event)
        source?.onResult(code, msg, data)
    }
}
