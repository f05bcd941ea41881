// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveConfig {
    public boolean singleVideoPassThrough;
    public int audioBitrate;
    public int channels;
    public NERtcLiveStreamAudioSampleRate sampleRate;
    public NERtcLiveStreamAudioCodecProfile audioCodecProfile;

    public enum NERtcLiveStreamAudioSampleRate {
        NERtcLiveStreamAudioSampleRate32000, NERtcLiveStreamAudioSampleRate44100, NERtcLiveStreamAudioSampleRate48000
    }

    public enum NERtcLiveStreamAudioCodecProfile {
        NERtcLiveStreamAudioCodecProfileLCAAC, NERtcLiveStreamAudioCodecProfileHEAAC
    }
}
