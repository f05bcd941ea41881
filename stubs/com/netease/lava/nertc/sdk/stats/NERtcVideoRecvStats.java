// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

public class NERtcVideoRecvStats {
    public long uid;
    public ArrayList<NERtcVideoLayerRecvStats> layers = new ArrayList<>();

    public static class NERtcVideoLayerRecvStats {
        public int layerType, width, height, receivedBitrate, fps, packetLossRate, decoderOutputFrameRate,
                rendererOutputFrameRate, frozenRate;
        public long totalFrozenTime;
        public String decoderName;
    }
}
