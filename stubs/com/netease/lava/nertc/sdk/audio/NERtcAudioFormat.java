// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioFormat {
    private final NERtcAudioType type;
    private final int channels;
    private final int sampleRate;
    private final int bytesPerSample;
    private final int samplesPerChannel;

    public NERtcAudioFormat(NERtcAudioType type, int channels, int sampleRate, int bytesPerSample,
            int samplesPerChannel) {
        this.type = type;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bytesPerSample = bytesPerSample;
        this.samplesPerChannel = samplesPerChannel;
    }

    public NERtcAudioType getType() {
        return type;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }

    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }
}
