package com.netease.yunxin.flutter.plugins.roomkit;

import k8.a_2;

/**
 * Lifecycle hooks that a platform part receives from the Flutter plugin binding.
 */
public interface IPlatform {

    void onAttachedToEngine(a_2.b_2 flutterPluginBinding);

    void onDetachedFromEngine(a_2.b_2 flutterPluginBinding);
}
