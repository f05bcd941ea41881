/*
 * Forwards the room kit's preview-room virtual background event to Dart through a Pigeon event
 * sink, overriding only that callback of the adapter.
 */
package com.netease.yunxin.flutter.plugins.roomkit;

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon;
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListenerAdapter;

public final class PreviewRoomListenerPlatform extends NEPreviewRoomListenerAdapter {

    private final Pigeon.PreviewRoomEventSink eventSink;
    private final Pigeon.PreviewRoomEventSink.Reply<Void> reply;

    public PreviewRoomListenerPlatform(Pigeon.PreviewRoomEventSink eventSink) {
        this.eventSink = eventSink;
        // One no-op reply is built once and reused for every event, since the Dart side's answer
        // is ignored.
        this.reply =
                new Pigeon.PreviewRoomEventSink.Reply<Void>() {
                    @Override
                    public void reply(Void reply) {}
                };
    }

    /**
     * @param enabled 虚拟背景是否开启
     * @param reason 原因码
     */
    @Override
    public void onRtcVirtualBackgroundSourceEnabled(boolean enabled, int reason) {
        // With no sink, the event is dropped rather than sent.
        if (eventSink != null) {
            // The reason is widened to long to fit the Pigeon event's field.
            eventSink.onRtcVirtualBackgroundSourceEnabled(
                    new Pigeon.RtcVirtualBackgroundSourceEvent.Builder()
                            .setRoomUuid("")
                            .setEnabled(enabled)
                            .setReason((long) reason)
                            .build(),
                    reply);
        }
    }
}
