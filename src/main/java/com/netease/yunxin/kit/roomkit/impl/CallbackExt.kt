/*
 * Extension helpers that report a code, message and optional data to an NECallback in one call.
 * Plain-function forms take the callback as the first argument instead. Every helper ends in the
 * three-argument onResult. Only successWith passes non-null data.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.NEErrorMsg

internal object CallbackExt {
    internal fun <T> NECallback<in T>.failure() {
        // The same failure code is used for an uninitialized SDK.
        onResult(
            NEErrorCode.FAILURE,
            NEErrorMsg.FAILURE,
            null,
        )
    }

    internal fun <T> NECallback<in T>.onResult(code: Int) {
        onResult(
            code,
            null,
            null,
        )
    }

    internal fun <T> NECallback<in T>.onResult(
        code: Int,
        message: String?,
    ) {
        onResult(
            code,
            message,
            null,
        )
    }

    private val EmptyCallback = NECallback<Any> { _, _, _ -> }

    /**
     * A null callback becomes a no-op, so callers can report results without null checks. The
     * unchecked cast works because the empty callback ignores all of its arguments.
     */
    internal fun <T> NECallback<in T>?.orEmpty(): NECallback<T> =
        (this ?: EmptyCallback) as NECallback<T>

    internal fun <T> NECallback<in T>.successWith(data: T) {
        onResult(
            NEErrorCode.SUCCESS,
            NEErrorMsg.SUCCESS,
            data,
        )
    }

    /**
     * The same calls with the callback as the first argument, for callers that name the object.
     */
    @JvmName("onResultOf")
    internal fun <T> onResult(callback: NECallback<in T>, code: Int, message: String?) =
        callback.onResult(code, message)

    /**
     * JvmName keeps these plain functions from clashing with the extension forms, which compile to
     * static methods with the same JVM parameters.
     */
    @JvmName("successWithOf")
    internal fun <T> successWith(callback: NECallback<in T>, data: T) = callback.successWith(data)

    @JvmName("failureOf")
    internal fun <T> failure(callback: NECallback<in T>) = callback.failure()
}
