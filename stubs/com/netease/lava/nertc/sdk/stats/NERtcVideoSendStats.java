// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

public class NERtcVideoSendStats {
    public ArrayList<NERtcVideoLayerSendStats> videoLayers = new ArrayList<>();

    public static class NERtcVideoLayerSendStats {
        public int layerType, capWidth, capHeight, width, height, sendBitrate, encoderOutputFrameRate, captureFrameRate,
                targetBitrate, encoderBitrate, sentFrameRate, renderFrameRate;
        public String encoderName;
    }
}
