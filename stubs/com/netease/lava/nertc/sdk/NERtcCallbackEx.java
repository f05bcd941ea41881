// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see NERtcEx.
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

/** What the engine tells the app. */
public interface NERtcCallbackEx {
    void onAudioDeviceChanged(int selectedDevice);

    void onAudioDeviceStateChange(int deviceType, int deviceState);

    void onAudioEffectFinished(int id);

    void onAudioEffectTimestampUpdate(long id, long timestampMs);

    void onAudioMixingStateChanged(int reason);

    void onAudioMixingTimestampUpdate(long timestampMs);

    void onAudioRecording(int code, String filePath);

    void onCameraExposureChanged(Rect rect);

    void onCameraFocusChanged(Rect rect);

    void onClientRoleChange(int oldRole, int newRole);

    void onConnectionStateChanged(int state, int reason);

    void onConnectionTypeChanged(int newConnectionType);

    void onDisconnect(int reason);

    void onError(int code);

    void onFirstAudioDataReceived(long uid);

    void onFirstAudioFrameDecoded(long uid);

    void onFirstVideoDataReceived(long uid);

    void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long uid);

    void onFirstVideoFrameDecoded(long uid, int width, int height);

    void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long uid, int width, int height);

    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onLastmileProbeResult(LastmileProbeResult result);

    void onLastmileQuality(int quality);

    void onLeaveChannel(int result);

    void onLiveStreamState(String taskId, String pushUrl, int liveState);

    void onLocalAudioVolumeIndication(int volume);

    void onLocalAudioVolumeIndication(int volume, boolean vadFlag);

    void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType streamType);

    void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int state);

    void onMediaRelayReceiveEvent(int event, int code, String channelName);

    void onMediaRelayStatesChange(int state, String channelName);

    void onMediaRightChange(boolean isAudioBannedByServer, boolean isVideoBannedByServer);

    void onPermissionKeyWillExpire();

    void onReJoinChannel(int result, long channelId);

    void onReconnectingStart();

    void onRecvSEIMsg(long uid, String seiMsg);

    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] volumeArray, int totalVolume);

    void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType);

    void onUpdatePermissionKey(String key, int error, int timeout);

    void onUserAudioMute(long uid, boolean muted);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserJoined(long uid);

    void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo);

    void onUserLeave(long uid, int reason);

    void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo);

    void onUserSubStreamAudioMute(long uid, boolean muted);

    void onUserSubStreamAudioStart(long uid);

    void onUserSubStreamAudioStop(long uid);

    void onUserSubStreamVideoStart(long uid, int maxProfile);

    void onUserSubStreamVideoStop(long uid);

    void onUserVideoMute(long uid, boolean muted);

    void onUserVideoMute(NERtcVideoStreamType streamType, long uid, boolean muted);

    void onUserVideoProfileUpdate(long uid, int maxProfile);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);

    void onVideoDeviceStageChange(int deviceState);

    void onVirtualBackgroundSourceEnabled(boolean enabled, int reason);

    void onWarning(int warnCode);
}
