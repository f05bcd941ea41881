// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.audio;

import java.nio.ByteBuffer;

public class NERtcAudioFrame {
    private final NERtcAudioFormat format;
    private final ByteBuffer data;

    public NERtcAudioFrame(NERtcAudioFormat format, ByteBuffer data) {
        this.format = format;
        this.data = data;
    }

    public NERtcAudioFormat getFormat() {
        return format;
    }

    public ByteBuffer getData() {
        return data;
    }
}
