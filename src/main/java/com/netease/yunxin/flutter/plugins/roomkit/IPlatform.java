/*
 * Contract for parts that set up on Flutter engine attach and tear down on detach.
 */
package com.netease.yunxin.flutter.plugins.roomkit;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public interface IPlatform {

    void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding);

    void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding);
}
