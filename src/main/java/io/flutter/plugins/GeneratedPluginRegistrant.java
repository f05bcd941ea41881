/*
 * Adds two plugins to the engine it is given, in a fixed order, each in its own try block. An
 * exception from constructing or adding one is logged with that plugin's name and class, and the
 * other is still added.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine, as Flutter's tooling generates it.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new com.netease.nos.NosPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin nos, com.netease.nos.NosPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.netease.yunxin.flutter.plugins.roomkit.RoomKitPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin roomkit, com.netease.yunxin.flutter.plugins.roomkit.RoomKitPlugin", e);
        }
    }
}
