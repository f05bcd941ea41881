package com.netease.yunxin.kit.corekit.model

/**
 * The outcome of a kit call: its value where it succeeded, what went wrong where not.
 */
class ResultInfo<T>(
    val value: T? = null,
    val success: Boolean = true,
    val msg: ErrorMsg? = null
)

class ErrorMsg(
    val code: Int,
    val message: String? = null,
    val exception: Throwable? = null
) {
    /**
     * The exception is left out, so the text shows only the code and the message.
     */
    override fun toString(): String = "ErrorMsg(code=$code, message=$message)"
}
