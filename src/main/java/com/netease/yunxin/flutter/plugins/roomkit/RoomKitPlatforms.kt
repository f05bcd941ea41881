/*
 * Helpers that build SimpleResponse values from a code and message, and that adapt a Pigeon result
 * into a FlutterResultCallback.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon

internal fun consequence(code: Int = 0, msg: String? = null): Pigeon.SimpleResponse {
    return Pigeon.SimpleResponse.Builder().setCode(code.toLong()).setMsg(msg).build()
}

internal fun Pigeon.Result<Pigeon.SimpleResponse>.simpleCallback(
    onSuccess: (() -> Unit)? = null
): FlutterResultCallback<Pigeon.SimpleResponse, Unit> = FlutterResultCallback(
    this,
    { code: Int, msg: String?, _: Unit? ->
        if (code == 0) onSuccess?.invoke()
        // onSuccess runs only when the code is 0. The response carries the code and msg in every
        // case.
        consequence(code, msg)
    }
)

/**
 * A shared failure response with code -1.
 */
internal val roomContextNotFound = consequence(-1, "Room context not found")
