// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamTaskInfo {
    public String taskId;
    public String url;
    public boolean serverRecordEnabled;
    public NERtcLiveStreamMode liveMode = NERtcLiveStreamMode.kNERtcLsModeVideo;
    public NERtcLiveStreamLayout layout;
    public NERtcLiveConfig config;
    public String extraInfo;

    public enum NERtcLiveStreamMode {
        kNERtcLsModeAudio, kNERtcLsModeVideo
    }
}
