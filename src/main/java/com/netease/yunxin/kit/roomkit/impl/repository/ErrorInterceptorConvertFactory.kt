/*
 * Puts an ErrorInterceptorConverter in front of the next suitable response converter so decoded
 * bodies reach httpErrorReporter.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

internal class ErrorInterceptorConvertFactory(
    private val httpErrorReporter: HttpErrorReporter
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // nextResponseBodyConverter throws when no later factory handles the type, and runCatching
        // turns that into null so Retrofit keeps searching.
        return kotlin.runCatching {
            ErrorInterceptorConverter(
                httpErrorReporter,
                retrofit.nextResponseBodyConverter(this, type, annotations)
            )
        }.getOrNull()
    }
}
