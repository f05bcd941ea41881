// Stand-in for the Flutter embedding's platform views controller: keeps the view factories, and
// creates and disposes the platform views the Dart side asks for on "flutter/platform_views"
// ("create" with {id, viewType, params}, params encoded by the factory's codec; "dispose" with the id),
// showing each in the Flutter view while one is attached.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.ViewGroup;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController implements PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private ViewGroup flutterView;

    public PlatformViewsController(Context context, BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            Integer id = call.argument("id");
            if ("create".equals(call.method)) {
                PlatformViewFactory factory = factories.get((String) call.argument("viewType"));
                if (factory == null) {
                    result.error("error", "no factory for " + call.argument("viewType"), null);
                    return;
                }
                byte[] params = call.argument("params");
                Object args = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
                PlatformView view = factory.create(context, id, args);
                // A reused id replaces the old view here without disposing it; Flutter throws.
                views.put(id, view);
                if (flutterView != null) {
                    flutterView.addView(view.getView());
                }
                result.success(id);
            } else if ("dispose".equals(call.method) && views.containsKey(id)) {
                PlatformView view = views.remove(id);
                view.dispose();
                if (flutterView != null) {
                    flutterView.removeView(view.getView());
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** Shows the platform views in the Flutter view given; null where the activity has gone. */
    public void attachToView(ViewGroup flutterView) {
        this.flutterView = flutterView;
    }

    /** The view made under the id, where there is one. */
    public PlatformView getView(int id) {
        return views.get(id);
    }
}
