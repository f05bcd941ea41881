// Stand-in for the Flutter embedding's MethodChannel: method calls over a BinaryMessenger channel.
// A call travels as the list [method, arguments]; its reply as [0, result], as
// [1, code, message, details] for an error, and as no message for a method nobody implements.
package io.flutter.plugin.common;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    private static final String TAG = "MethodChannel";
    /**
     * Fixed here; Flutter's MethodChannel can also take a MethodCodec.
     */
    private static final MessageCodec<Object> CODEC = StandardMessageCodec.INSTANCE;

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // Flutter's StandardMethodCodec writes a call as the method name then the arguments, and
        // an envelope as a status byte then its values; here each is one StandardMessageCodec
        // list, so the bytes differ from the engine's.
        messenger.send(name, CODEC.encodeMessage(Arrays.asList(method, arguments)),
                callback == null ? null : reply -> {
                    List<?> envelope = (List<?>) CODEC.decodeMessage(reply);
                    if (envelope == null) {
                        callback.notImplemented();
                    } else if (((Number) envelope.get(0)).intValue() == 0) {
                        callback.success(envelope.get(1));
                    } else {
                        callback.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
                    }
                });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            List<?> call = (List<?>) CODEC.decodeMessage(message);
            Result result = new Result() {
                @Override
                public void success(Object value) {
                    reply.reply(CODEC.encodeMessage(Arrays.asList(0, value)));
                }

                @Override
                public void error(String code, String msg, Object details) {
                    reply.reply(CODEC.encodeMessage(Arrays.asList(1, code, msg, details)));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), result);
            } catch (RuntimeException e) {
                Log.e(TAG, "Failed to handle method call on " + name, e);
                result.error("error", e.getMessage(), null);
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
