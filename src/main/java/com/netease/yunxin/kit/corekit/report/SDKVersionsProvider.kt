/*
 * Supplies the IM and RTC SDK version strings as report properties. They are read once by
 * reflection on first use and kept in a lazy map. A reflective step that throws an Exception
 * yields an empty string instead.
 */
package com.netease.yunxin.kit.corekit.report

import com.netease.lava.nertc.sdk.NERtc
import com.netease.nimlib.sdk.NIMClient

object SDKVersionsProvider : EventPropertyProvider {

    private const val RTCClassName = "com.netease.lava.nertc.sdk.NERtc"
    private const val RTCMethodName = "version"
    private const val RTCFieldName = "versionName"
    private const val IMClassName = "com.netease.nimlib.sdk.NIMClient"
    private const val IMMethodName = "getSDKVersion"

    /**
     * This is computed on first access only, so every later provideProperties call returns the
     * same map.
     */
    private val sdkVersions by lazy {
        mapOf(
            "imVersion" to getIMVersion(),
            "nertcVersion" to getRTCVersion()
        )
    }

    private fun getIMVersion(): String {
        return try {
            // invoke(null) calls the static method with no receiver, and a null return becomes an
            // empty string.
            val version = NIMClient::class.java.getDeclaredMethod(IMMethodName).invoke(null)
            version?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private fun getRTCVersion(): String {
        return try {
            val versionObject = NERtc::class.java.getDeclaredMethod(RTCMethodName).invoke(null)
            // version() returns an object whose versionName field is then read reflectively from
            // that object.
            versionObject.javaClass.getDeclaredField(RTCFieldName)[versionObject]?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun provideProperties(): Map<String, Any> {
        return sdkVersions
    }
}
