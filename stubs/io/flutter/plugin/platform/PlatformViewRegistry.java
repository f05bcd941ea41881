// Stand-in for the Flutter embedding's PlatformViewRegistry: the factories of the view types.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** False where the type has a factory already. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
