/*
 * Chainable helpers on NEResult. map copies code, requestId, msg and ts, and runs transform only
 * on success; otherwise data is null. onSuccessWithData asserts data is non-null, so a success
 * without data throws.
 */
package com.netease.yunxin.kit.roomkit.impl.model

@Suppress("UNCHECKED_CAST")
internal inline fun <T, R> NEResult<T>.map(transform: (T) -> R?): NEResult<R> = NEResult(
    code = code,
    requestId = requestId,
    msg = msg,
    ts = ts,
    data = if (isSuccess) transform(data as T) else null
)

internal inline fun <T> NEResult<T>.onSuccess(action: () -> Unit): NEResult<T> {
    if (isSuccess) {
        action()
    }
    return this
}

internal inline fun <T> NEResult<T>.onSuccessWithData(action: (T) -> Unit): NEResult<T> {
    if (isSuccess) {
        action(data!!)
    }
    return this
}

internal inline fun <T> NEResult<T>.onFailure(action: (Int, String?) -> Unit): NEResult<T> {
    if (!isSuccess) {
        action(code, msg)
    }
    return this
}
