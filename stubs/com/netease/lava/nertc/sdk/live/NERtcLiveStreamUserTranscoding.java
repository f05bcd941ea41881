// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamUserTranscoding {
    public long uid;
    public boolean videoPush;
    public boolean audioPush;
    public NERtcLiveStreamVideoScaleMode adaption;
    public int x;
    public int y;
    public int width;
    public int height;
    public int zOrder;

    public enum NERtcLiveStreamVideoScaleMode {
        kNERtcLsModeVideoScaleCropFill, kNERtcLsModeVideoScaleFit
    }
}
