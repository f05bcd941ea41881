// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioFrameRequestFormat {
    public int channels;
    public int sampleRate;
    public int opMode;
}
