// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.webrtc;

/** A video frame's size and rotation; the stand-in engine produces none. */
public class VideoFrame {
    private final int rotatedWidth;
    private final int rotatedHeight;
    private final int rotation;

    public VideoFrame(int rotatedWidth, int rotatedHeight, int rotation) {
        this.rotatedWidth = rotatedWidth;
        this.rotatedHeight = rotatedHeight;
        this.rotation = rotation;
    }

    public int getRotatedWidth() {
        return rotatedWidth;
    }

    public int getRotatedHeight() {
        return rotatedHeight;
    }

    public int getRotation() {
        return rotation;
    }
}
