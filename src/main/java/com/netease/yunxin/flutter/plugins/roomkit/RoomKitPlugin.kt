/*
 * Plugin entry point that forwards engine lifecycle events to every platform in the list. Activity
 * lifecycle events go only to the shared ActivityResultLauncher. Each platform sets up its own
 * channel handler on attach. RoomRtcControllerPlatform is the only platform given the launcher, so
 * activity results reach it through whichever activity is currently bound.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class RoomKitPlugin : FlutterPlugin, ActivityAware {

    /**
     * One instance is shared between the activity callbacks and RoomRtcControllerPlatform.
     * Detaching and reattaching for a config change use the same calls as a full detach and
     * attach.
     */
    private val activityResultLauncher = ActivityResultLauncher()

    private val platforms = listOf(
        // Actual 'RoomKit' plugin.
        RoomKitPlatform(),
        // Actual 'Service' plugin.
        AuthServicePlatform(),
        RoomServicePlatform(),
        RoomContextPlatform(),
        RoomChatControllerPlatform(),
        RoomRtcControllerPlatform(activityResultLauncher),
        PreviewRoomRtcControllerPlatform(),
        RoomWhiteboardControllerPlatform(),
        RoomRtcRenderPlatform(),
        RoomLiveControllerPlatform(),
        MessageServicePlatform(),
        RoomSeatControllerPlatform()
    )

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Platforms attach in list order, and each one registers its own handler on the shared
        // messenger.
        platforms.forEach { it.onAttachedToEngine(binding) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        platforms.forEach { it.onDetachedFromEngine(binding) }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityResultLauncher.onAttachedToActivity(binding)
    }

    /**
     * Drops the activity during a configuration change. The activity is bound again in
     * onReattachedToActivityForConfigChanges.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activityResultLauncher.onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityResultLauncher.onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activityResultLauncher.onDetachedFromActivity()
    }
}
