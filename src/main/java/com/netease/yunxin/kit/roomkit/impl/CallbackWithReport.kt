/*
 * Wraps a callback so that each result is first reported through RoomReporter with its tag, method
 * and request id. The result is then passed unchanged to the wrapped callback, if there is one.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

internal class CallbackWithReport<T> (
    var tag: String,
    var method: String,
    var requestId: Long?,
    var callback: NECallback<in T>?
) : NECallback<T> {

    override fun onResult(code: Int, message: String?, data: T?) {
        RoomReporter.reportApiCallbackEvent(tag, method, code, message, requestId)
        callback?.onResult(code, message, data)
    }
}
