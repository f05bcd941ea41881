/*
 * Records one timed operation. The wall-clock start is captured when the object is built, and the
 * first setResult call fixes the result and the elapsed time. toMap then flattens everything into
 * a report map. Duration is measured on the monotonic elapsedRealtime clock, so changes to the
 * wall clock do not skew it. startTime and endTime are wall-clock values. The setters return this
 * so calls can be chained.
 */
package com.netease.yunxin.kit.corekit.report

import android.os.SystemClock

/**
 * 耗时操作，如 API 调用等。
 */
abstract class TimeConsumingOperation {

    private val startTime = System.currentTimeMillis()
    private var startElapsedRealtime = SystemClock.elapsedRealtime()

    private var duration: Long = 0
    private var code: Int = 0
    private var msg: String? = null
    private var endTime: Long = 0
    private var requestId: String? = null
    private var serverCost: Long = 0

    private val params: MutableMap<String, Any> = mutableMapOf()

    /**
     * 添加运行参数，值为 null 时忽略。
     */
    fun addParam(key: String, value: Any?): TimeConsumingOperation {
        if (value != null) {
            params[key] = value
        }
        return this
    }

    /**
     * 删除参数。
     */
    fun removeParam(key: String): TimeConsumingOperation {
        params.remove(key)
        return this
    }

    /**
     * 设置参数
     *
     * @see addParam
     */
    fun setParams(params: Map<String, Any>): TimeConsumingOperation {
        // Replaces all existing params rather than merging them in.
        this.params.clear()
        this.params.putAll(params)
        return this
    }

    /**
     * 设置结果，仅首次调用生效。
     *
     * @param code 结果码
     * @param msg 结果信息
     * @param requestId 请求 ID
     * @param serverCost 服务端消耗
     */
    open fun setResult(code: Int, msg: String? = null, requestId: String? = null, serverCost: Long = 0): TimeConsumingOperation {
        // endTime also acts as the "already set" flag. For example, setResult(0) followed by
        // setResult(500) keeps code 0.
        if (endTime == 0L) {
            this.code = code
            this.msg = msg
            this.requestId = requestId
            this.serverCost = serverCost
            this.endTime = System.currentTimeMillis()
            this.duration = SystemClock.elapsedRealtime() - startElapsedRealtime
        }
        return this
    }

    open fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // timeStamp and startTime always hold the same value.
        map["timeStamp"] = startTime
        map["startTime"] = startTime
        // If setResult was never called, endTime and duration are both reported as 0.
        map["endTime"] = endTime
        map["duration"] = duration
        map["code"] = code
        map.putIfNotNull("message", msg)
        map.putIfNotNull("requestId", requestId)
        // A serverCost of 0 is treated as absent and left out of the map.
        if (serverCost != 0L) {
            map["serverCost"] = serverCost
        }
        if (params.isNotEmpty()) {
            // The live params map is stored by reference, so later addParam calls show up in a map
            // returned earlier.
            map["params"] = params
        }
        return map
    }
}
