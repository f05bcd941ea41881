/*
 * Builds one OkHttp client and a Retrofit instance for the current server URL, and hands out
 * Retrofit service proxies cached per interface. Every request passes an interceptor that merges
 * headers from the registered collectors with fixed device and SDK headers and sets
 * Accept-Language. updateServerUrl must run before any service is requested, since it creates the
 * Retrofit instance and drops proxies tied to the old URL.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitServiceRepositoryImpl : RetrofitServiceRepository {
  companion object {
    private const val TAG = "RetrofitService"
    private const val connectTimeout = 30L
    private const val readTimeout = 30L
    private const val clientType = "clientType"
    private const val deviceId = "deviceId"
    private const val appKey = "AppKey"
    private const val appId = "appId"
    private const val appName = "appName"
    private const val clientTypeAndroid = "android"

    private const val ACCEPT_LANGUAGE = "Accept-Language"
  }

  private lateinit var retrofit: Retrofit
  /**
   * Keyed by service interface; cleared whenever the base URL changes.
   */
  private val services = hashMapOf<Class<*>, Any>()
  private val headerCollectors = hashSetOf<HttpHeaderCollector>()
  /**
   * Computed once, on the first request that collects headers.
   */
  private val staticHeaders: Map<String, String> by lazy {
    buildMap<String, String> {
      put(clientType, clientTypeAndroid)
      put(deviceId, DeviceId.value)
      val current = SDKContext.current
      current.sdkVersions.apply {
        put("imVer", imVersion)
        put("rtcVer", rtcVersion)
        put("wbVer", whiteboardVersion)
        put("roomKitVer", roomKitVersion)
      }
      put(appId, current.context.packageName)
    }
  }

  /**
   * Starts with a code-0 success event; as a StateFlow, assigning an event equal to the current
   * one emits nothing.
   */
  override val httpErrorEvents = MutableStateFlow(HttpErrorReporter.ErrorEvent(0, "Success", "0"))

  /**
   * Collector headers go in first, so a static header with the same name overwrites them; toList
   * iterates a snapshot of the collector set.
   */
  private fun collectHeaders(): Map<String, String> =
    hashMapOf<String, String>().also { headers ->
      headerCollectors.toList().forEach { it.collectHeaders(headers) }
      headers.putAll(staticHeaders)
    }

  private val client = OkHttpClient.Builder().run {
    connectTimeout(connectTimeout, TimeUnit.SECONDS)
    readTimeout(readTimeout, TimeUnit.SECONDS)
    addInterceptor {
      it.request().run {
        // addHeader appends rather than replaces, so a name already on the request ends up twice;
        // Accept-Language uses header, which replaces.
        newBuilder().method(method, body).also { requestBuilder ->
          collectHeaders().forEach { entry ->
            requestBuilder.addHeader(entry.key, entry.value)
          }
          requestBuilder.header(ACCEPT_LANGUAGE, SDKContext.current.acceptLanguage)
        }.run {
          it.proceed(build())
        }
      }
    }
    // BASIC logs only request and response lines, not headers or bodies.
    addInterceptor(
      HttpLoggingInterceptor { message -> RoomLog.i(TAG, message) }
        .apply {
          level =
            HttpLoggingInterceptor.Level.BASIC
        }
    )
    build()
  }

  override fun addHttpHeaderCollector(collector: HttpHeaderCollector) {
    headerCollectors.add(collector)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getRetrofitService(service: Class<T>) =
    (
      services[service]
        ?: retrofit.create(service)
          .also { services[service] = it as Any }
      ) as T

  /**
   * Only non-zero codes are logged, but every event is published.
   */
  override fun reportHttpErrorEvent(error: HttpErrorReporter.ErrorEvent) {
    if (error.code != 0) {
      RoomLog.e(TAG, "report http error: $error")
    }
    httpErrorEvents.value = error
  }

  override fun updateServerUrl(url: String) {
    services.clear()
    retrofit = Retrofit.Builder()
      .client(client)
      .baseUrl(url)
      .addConverterFactory(ErrorInterceptorConvertFactory(this@RetrofitServiceRepositoryImpl))
      .addConverterFactory(GsonConverterFactory.create(GsonBuilder.gson))
      .build()
  }
}
