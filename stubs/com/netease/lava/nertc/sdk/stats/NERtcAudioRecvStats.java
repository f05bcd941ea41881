// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

import java.util.ArrayList;

public class NERtcAudioRecvStats {
    public long uid;
    public ArrayList<NERtcAudioLayerRecvStats> layers = new ArrayList<>();

    public static class NERtcAudioLayerRecvStats {
        public NERtcAudioStreamType streamType;
        public int kbps, lossRate, volume, frozenRate;
        public long totalFrozenTime;
    }
}
