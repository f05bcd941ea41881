/*
 * Adapts an SDK NECallback to a Pigeon result: onResult passes code, message and data to the
 * supplied mapper and completes the Flutter result with the mapped value.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NECallback

class FlutterResultCallback<U, T>(private val flutterResult: Pigeon.Result<U>, private val mapper: (code: Int, msg: String?, data: T?) -> U) : NECallback<T> {
    override fun onResult(code: Int, msg: String?, data: T?) {
        runCatching {
            mapper(code, msg, data)
        }.onSuccess { ret ->
            flutterResult.success(ret)
        }.onFailure {
            // An exception thrown by the mapper is reported as a Flutter error instead of escaping
            // into the SDK callback.
            flutterResult.error(it)
        }
    }
}
