// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see NERtcEx.
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

/** A callback that ignores everything; subclasses pick what to hear. */
public abstract class AbsNERtcCallbackEx implements NERtcCallbackEx {
    @Override
    public void onAudioDeviceChanged(int selectedDevice) {
    }

    @Override
    public void onAudioDeviceStateChange(int deviceType, int deviceState) {
    }

    @Override
    public void onAudioEffectFinished(int id) {
    }

    @Override
    public void onAudioEffectTimestampUpdate(long id, long timestampMs) {
    }

    @Override
    public void onAudioMixingStateChanged(int reason) {
    }

    @Override
    public void onAudioMixingTimestampUpdate(long timestampMs) {
    }

    @Override
    public void onAudioRecording(int code, String filePath) {
    }

    @Override
    public void onCameraExposureChanged(Rect rect) {
    }

    @Override
    public void onCameraFocusChanged(Rect rect) {
    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onConnectionTypeChanged(int newConnectionType) {
    }

    @Override
    public void onDisconnect(int reason) {
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onFirstAudioDataReceived(long uid) {
    }

    @Override
    public void onFirstAudioFrameDecoded(long uid) {
    }

    @Override
    public void onFirstVideoDataReceived(long uid) {
    }

    @Override
    public void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long uid) {
    }

    @Override
    public void onFirstVideoFrameDecoded(long uid, int width, int height) {
    }

    @Override
    public void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long uid, int width, int height) {
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onLeaveChannel(int result) {
    }

    @Override
    public void onLiveStreamState(String taskId, String pushUrl, int liveState) {
    }

    @Override
    public void onLocalAudioVolumeIndication(int volume) {
    }

    @Override
    public void onLocalAudioVolumeIndication(int volume, boolean vadFlag) {
    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType streamType) {
    }

    @Override
    public void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int state) {
    }

    @Override
    public void onMediaRelayReceiveEvent(int event, int code, String channelName) {
    }

    @Override
    public void onMediaRelayStatesChange(int state, String channelName) {
    }

    @Override
    public void onMediaRightChange(boolean isAudioBannedByServer, boolean isVideoBannedByServer) {
    }

    @Override
    public void onPermissionKeyWillExpire() {
    }

    @Override
    public void onReJoinChannel(int result, long channelId) {
    }

    @Override
    public void onReconnectingStart() {
    }

    @Override
    public void onRecvSEIMsg(long uid, String seiMsg) {
    }

    @Override
    public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] volumeArray, int totalVolume) {
    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType) {
    }

    @Override
    public void onUpdatePermissionKey(String key, int error, int timeout) {
    }

    @Override
    public void onUserAudioMute(long uid, boolean muted) {
    }

    @Override
    public void onUserAudioStart(long uid) {
    }

    @Override
    public void onUserAudioStop(long uid) {
    }

    @Override
    public void onUserJoined(long uid) {
    }

    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {
    }

    @Override
    public void onUserLeave(long uid, int reason) {
    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo) {
    }

    @Override
    public void onUserSubStreamAudioMute(long uid, boolean muted) {
    }

    @Override
    public void onUserSubStreamAudioStart(long uid) {
    }

    @Override
    public void onUserSubStreamAudioStop(long uid) {
    }

    @Override
    public void onUserSubStreamVideoStart(long uid, int maxProfile) {
    }

    @Override
    public void onUserSubStreamVideoStop(long uid) {
    }

    @Override
    public void onUserVideoMute(long uid, boolean muted) {
    }

    @Override
    public void onUserVideoMute(NERtcVideoStreamType streamType, long uid, boolean muted) {
    }

    @Override
    public void onUserVideoProfileUpdate(long uid, int maxProfile) {
    }

    @Override
    public void onUserVideoStart(long uid, int maxProfile) {
    }

    @Override
    public void onUserVideoStop(long uid) {
    }

    @Override
    public void onVideoDeviceStageChange(int deviceState) {
    }

    @Override
    public void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {
    }

    @Override
    public void onWarning(int warnCode) {
    }
}
