/*
 * Bridges Flutter calls on the Pigeon RoomKitApi channel to the native NERoomKit singleton. It
 * registers itself as the channel handler when the engine attaches and unregisters when the engine
 * detaches. The application context is captured at attach time and is needed by initialize, so
 * attach must happen first. Async results go back through simpleCallback, which turns the kit's
 * code and message into a SimpleResponse.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomKitPlatform : Pigeon.RoomKitApi, IPlatform {

    /**
     * Set only in onAttachedToEngine. Reading it before then throws, because a lateinit property
     * has no value until it is assigned.
     */
    private lateinit var applicationContext: Context

    override fun initialize(
        options: Pigeon.InitializeRequest,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // The options are passed positionally into NERoomKitOptions. A null extras map is replaced
        // with an empty map.
        NERoomKit.instance.initialize(
            applicationContext, NERoomKitOptions(
                options.appKey,
                options.useAssetServerConfig,
                NEServerConfig.Factory.fromJson(options.serverConfigJson),
                options.serverUrl,
                options.extras ?: emptyMap()
            ), result.simpleCallback()
        )
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        Pigeon.RoomKitApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null removes this object as the handler, so later calls from Dart are no longer
        // dispatched here.
        Pigeon.RoomKitApi.setUp(binding.binaryMessenger, null)
    }

    override fun sdkVersions(): Pigeon.SDKVersions {
        return NERoomKit.instance.sdkVersions.let {
            Pigeon.SDKVersions.Builder()
                .setImVersion(it.imVersion)
                .setRtcVersion(it.rtcVersion)
                .setWhiteboardVersion(it.whiteboardVersion)
                .setRoomKitVersion(it.roomKitVersion)
                .build()
        }
    }

    /**
     * 切换语言
     */
    override fun switchLanguage(languageCode: String): Long {
        // Any code other than "en", "zh" or "ja" falls back to AUTOMATIC; for example, "fr"
        // selects AUTOMATIC. The Int result is widened to Long for Pigeon.
        return NERoomKit.instance.switchLanguage(
            when (languageCode) {
                "en" -> NERoomLanguage.ENGLISH
                "zh" -> NERoomLanguage.CHINESE
                "ja" -> NERoomLanguage.JAPANESE
                else -> NERoomLanguage.AUTOMATIC
            }
        ).toLong()
    }

}
