/*
 * Decodes a body with the wrapped converter and returns its value unchanged. As a side effect it
 * sends the code, msg and requestId of any NEResult to httpErrorReporter.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ErrorInterceptorConverter(
    private val httpErrorReporter: HttpErrorReporter,
    private val proxy: Converter<ResponseBody, Any>
) : Converter<ResponseBody, Any> {
    override fun convert(value: ResponseBody): Any? {
        return proxy.convert(value).also {
            // No success check happens here, so successful NEResults are reported too, while other
            // types pass through silently.
            when (it) {
                is NEResult<*> -> {
                    httpErrorReporter.reportHttpErrorEvent(
                        HttpErrorReporter.ErrorEvent(
                            code = it.code,
                            msg = it.msg,
                            requestId = it.requestId
                        )
                    )
                }
            }
        }
    }
}
