package com.netease.yunxin.kit.corekit.report

/**
 * A call of a kit's API, from its start to its result.
 */
class ApiEventInfo(val api: String, val params: String) : TimeConsumingOperation() {
    /**
     * The timing map comes first, so api and params win over any key it shares with them.
     */
    override fun toMap(): Map<String, Any> = super.toMap() + mapOf("api" to api, "params" to params)
}

/**
 * The result a kit's API call handed to its callback.
 */
class ApiCallbackEventInfo(
    val api: String,
    val code: Int,
    val response: String?,
    val requestId: Long?
) {
    fun toMap(): Map<String, Any> = mutableMapOf<String, Any>("api" to api, "code" to code).apply {
        putIfNotNull("response", response)
        putIfNotNull("requestId", requestId)
        // timeStamp is taken when toMap runs, not when the callback result arrived.
        put("timeStamp", System.currentTimeMillis())
    }
}
