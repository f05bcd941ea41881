// Stand-in for the Flutter engine's plugin registry: where GeneratedPluginRegistrant adds the plugins.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {

    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);
}
