// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

import java.util.ArrayList;

public class NERtcAudioSendStats {
    public ArrayList<NERtcAudioLayerSendStats> audioLayers = new ArrayList<>();

    public static class NERtcAudioLayerSendStats {
        public NERtcAudioStreamType streamType;
        public int kbps, lossRate, volume, numChannels, sentSampleRate, capVolume;
        public long rtt;
    }
}
