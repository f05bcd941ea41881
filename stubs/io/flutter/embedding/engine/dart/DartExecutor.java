// Stand-in for the Flutter engine's DartExecutor: the messenger between the platform side and the
// Dart side, both in this process. Each side sets its own channel handlers; a message sent from one
// side reaches the handler of the other. Platform handlers run on the main thread, as in Flutter;
// the Dart side (the example, or a test, playing the Dart app) gets its messages on the sending thread.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Handler thread;
    private final DartExecutor other;

    public DartExecutor() {
        thread = new Handler(Looper.getMainLooper());
        other = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor platform) {
        thread = null;
        other = platform;
    }

    /** The Dart isolate's end of the messenger. */
    public BinaryMessenger getDartMessenger() {
        return thread == null ? this : other;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        other.deliver(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private void deliver(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback == null ? r -> { } : callback;
        Runnable delivery = () -> {
            BinaryMessageHandler handler = handlers.get(channel);
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        };
        if (thread == null || thread.getLooper() == Looper.myLooper()) {
            delivery.run();
        } else {
            thread.post(delivery);
        }
    }
}
