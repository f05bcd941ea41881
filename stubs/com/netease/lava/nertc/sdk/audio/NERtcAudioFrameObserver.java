// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.audio;

public interface NERtcAudioFrameObserver {
    void onRecordFrame(NERtcAudioFrame frame);

    void onRecordSubStreamAudioFrame(NERtcAudioFrame frame);

    void onPlaybackFrame(NERtcAudioFrame frame);

    void onPlaybackAudioFrameBeforeMixingWithUserID(long uid, NERtcAudioFrame frame);

    void onPlaybackAudioFrameBeforeMixingWithUserID(long uid, NERtcAudioFrame frame, long channelId);

    void onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(long uid, NERtcAudioFrame frame, long channelId);

    void onMixedAudioFrame(NERtcAudioFrame frame);
}
