/*
 * Exposes one upload operation to Flutter over the "nos_sdk" method channel. For an "uploadSync"
 * call it reads the arguments and sets up NosFacade with a component built from the application
 * context and app key. It then runs NosFacade.uploadSync on another thread. Each upload callback
 * pairs its state with the call's receiptId and sends it back to Dart on the UI thread as an
 * "onUploadSync" call. MapBuilder assembles those payloads, and any other method name is answered
 * as not implemented.
 */
package com.netease.nos;

import android.content.Context;

import com.netease.nos.model.NosUploadState;
import com.netease.nos.model.SafeResult;
import com.netease.nos.thread.HandlerUtils;
import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.UploadCallback;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class NosPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "nos_sdk");
        channel.setMethodCallHandler(this);
        // The application context is stored, and every later upload request uses it to build its
        // NosComponent.
        this.context = flutterPluginBinding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Only the handler is cleared; the channel and context fields keep their values.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(final MethodCall call, MethodChannel.Result rawResult) {
        final SafeResult result = new SafeResult(rawResult);
        if (call.method.equals("uploadSync")) {
            var sdkType = (String) call.argument("sdkType");
            var sdkVersionName = (String) call.argument("sdkVersionName");
            var path = (String) call.argument("path");
            // uploadSync takes a list of paths, so the single path is wrapped; the same path is
            // also passed on its own as the next argument.
            var pathList = Collections.singletonList(path);
            var appKey = (String) call.argument("appKey");
            // A new component is built and handed to setupOnce on every upload request.
            NosComponent component = new NosComponent.Builder(context, appKey).build();
            NosFacade.setupOnce(component, true);
            // The Dart future completes with 0 only after NosFacade.uploadSync returns on the
            // other thread; progress and final state reach Dart separately through onUploadSync.
            HandlerUtils.runOnOtherThread(() -> {
                NosFacade.uploadSync(
                        sdkType, sdkVersionName, pathList, path, null, new UploadCallback() {
                            @Override
                            public void onCanceled(Object object) {
                                // receiptId is read from the original call in each callback so
                                // Dart can match the event to its request; it is passed on even if
                                // null.
                                var receiptId = call.argument("receiptId");
                                var builder = map().put("receiptId", receiptId);
                                var state = NosUploadState.cancelState((String) object);
                                runOnUiThreadUploadState(builder, state);
                            }

                            @Override
                            public void onFailure(Object object, int errorCode, String errorMsg) {
                                var receiptId = call.argument("receiptId");
                                var builder = map().put("receiptId", receiptId);
                                var state = NosUploadState.failState((String) object, errorCode, errorMsg);
                                runOnUiThreadUploadState(builder, state);
                            }

                            @Override
                            public void onProgress(Object object, long uploadSize, long totalSize) {
                                var receiptId = call.argument("receiptId");
                                var builder = map().put("receiptId", receiptId);
                                var state = NosUploadState.progressState((String) object, uploadSize, totalSize);
                                runOnUiThreadUploadState(builder, state);
                            }

                            @Override
                            public void onSuccess(Object object, String url) {
                                var receiptId = call.argument("receiptId");
                                var builder = map().put("receiptId", receiptId);
                                var state = NosUploadState.successState((String) object, url);
                                runOnUiThreadUploadState(builder, state);
                            }
                        });
                result.success(0);
            });
        } else {
            result.notImplemented();
        }
    }

    private void runOnUiThreadUploadState(MapBuilder builder, NosUploadState state) {
        // The platform channel is used from the UI thread, as Flutter requires, and the builder
        // already holding receiptId goes through the state's toJson before build() yields the
        // payload.
        HandlerUtils.runOnUiThread(() -> channel.invokeMethod("onUploadSync", state.toJson(builder).build()));
    }

    // 链式调用
    private static MapBuilder map() {
        return new MapBuilder();
    }

    public static class MapBuilder {
        private Map<String, Object> map;

        /**
         * The no-argument constructor is private and reached only through map(), so outside code
         * must give an initial capacity.
         */
        private MapBuilder() {
            this.map = new HashMap<>();
        }

        public MapBuilder(int initialCapacity) {
            this.map = new HashMap<>(initialCapacity);
        }

        private Map<String, Object> build() {
            return map;
        }

        /**
         * Returns this so calls can be chained; a repeated key replaces the earlier value.
         */
        public MapBuilder put(String key, Object value) {
            map.put(key, value);
            return this;
        }
    }
}
