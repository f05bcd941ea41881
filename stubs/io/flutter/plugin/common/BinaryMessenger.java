// Stand-in for the Flutter embedding's BinaryMessenger (the Flutter engine is not served by any
// registry): binary messages between the platform side and the Dart side, one handler per channel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    void send(String channel, ByteBuffer message);

    /** Sends a message to the other side; the callback gets its reply, or null where no handler answers. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Sets the handler of this side for the channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
