// Stand-in for the Flutter embedding's EventChannel: a stream of events to the Dart side, which
// starts it with a "listen" call and stops it with "cancel" (calls as MethodChannel sends them).
// Each event travels as [0, event], an error as [1, code, message, details], the end as no message.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;

public final class EventChannel {
    private static final MessageCodec<Object> CODEC = StandardMessageCodec.INSTANCE;

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            List<?> call = (List<?>) CODEC.decodeMessage(message);
            if ("listen".equals(call.get(0))) {
                handler.onListen(call.get(1), new EventSink() {
                    @Override
                    public void success(Object event) {
                        messenger.send(name, CODEC.encodeMessage(Arrays.asList(0, event)));
                    }

                    @Override
                    public void error(String code, String msg, Object details) {
                        messenger.send(name, CODEC.encodeMessage(Arrays.asList(1, code, msg, details)));
                    }

                    @Override
                    public void endOfStream() {
                        messenger.send(name, null);
                    }
                });
            } else {
                handler.onCancel(call.get(1));
            }
            // Always answers success; Flutter answers an error where onListen throws or a cancel
            // finds no stream.
            reply.reply(CODEC.encodeMessage(Arrays.asList(0, null)));
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
