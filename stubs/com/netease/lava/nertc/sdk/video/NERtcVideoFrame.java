// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public int textureId;
    public long timeStamp;
    public Format format;
    public float[] transformMatrix;

    public enum Format {
        I420, NV21, RGBA, TEXTURE_OES, TEXTURE_RGB
    }
}
