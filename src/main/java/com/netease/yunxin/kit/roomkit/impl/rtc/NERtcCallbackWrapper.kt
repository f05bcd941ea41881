/*
 * Receives NERtc engine callbacks by extending the SDK's callback base class and writes an info
 * line to the room log for part of them, so the channel, user, media, device and connection
 * lifecycle can be traced. Each logging override only formats its arguments into one message and
 * returns; the remaining overrides have no statements. The class keeps no state and is open, so a
 * subclass can override any callback to act on it, and its choice to call super decides whether
 * the log line still appears.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.graphics.Rect
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal open class NERtcCallbackWrapper : AbsNERtcCallbackEx() {
  companion object {
    /**
     * One tag shared by every log line here, so filtering the log on it shows the whole callback
     * trace in arrival order.
     */
    private const val TAG = "RoomRtcCallback"
  }

  /**
   * Arguments are logged as result, channelId, uid, elapsed, not in parameter order, with "ms"
   * appended to elapsed; result 0, channel 123, uid 45 and 800 give "onJoinChannel: 0, 123, 45,
   * 800 ms".
   */
  override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
    RoomLog.i(TAG, "onJoinChannel: $result, $channelId, $uid, $elapsed ms")
  }

  override fun onLeaveChannel(result: Int) {
    RoomLog.i(TAG, "onLeaveChannel: $result")
  }

  override fun onPermissionKeyWillExpire() {
    RoomLog.i(TAG, "onPermissionKeyWillExpire")
  }

  /**
   * Only the event name is logged; key, error and timeout are not written.
   */
  override fun onUpdatePermissionKey(key: String?, error: Int, timeout: Int) {
    RoomLog.i(TAG, "onUpdatePermissionKey")
  }

  override fun onUserAudioStart(uid: Long) {
    RoomLog.i(TAG, "onUserAudioStart: $uid")
  }

  override fun onUserAudioStop(uid: Long) {
    RoomLog.i(TAG, "onUserAudioStop: $uid")
  }

  override fun onUserAudioMute(uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserAudioMute: $uid, $mute")
  }

  override fun onFirstVideoDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: $uid")
  }

  override fun onFirstAudioDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioDataReceived: $uid")
  }

  override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
    // Width and height are logged as given by the engine, with no check on their range.
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: $uid, $width, $height")
  }

  override fun onFirstAudioFrameDecoded(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: $uid")
  }

  override fun onDisconnect(reason: Int) {
    RoomLog.i(TAG, "onDisconnect: $reason")
  }

  override fun onClientRoleChange(oldRole: Int, newRole: Int) {
    RoomLog.i(TAG, "onClientRoleChange: $oldRole, $newRole")
  }

  override fun onUserVideoStart(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserVideoStart: $uid, $maxProfile")
  }

  override fun onUserVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserVideoStop: $uid")
  }

  override fun onAudioDeviceChanged(selectedDevice: Int) {
    RoomLog.i(TAG, "onAudioDeviceChanged: $selectedDevice")
  }

  override fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {
    RoomLog.i(TAG, "onAudioDeviceStateChange: $deviceType, $deviceState")
  }

  override fun onVideoDeviceStageChange(deviceStage: Int) {
    RoomLog.i(TAG, "onVideoDeviceStageChange: $deviceStage")
  }

  override fun onConnectionTypeChanged(newConnectionType: Int) {
    RoomLog.i(TAG, "onConnectionTypeChanged: $newConnectionType")
  }

  override fun onReJoinChannel(result: Int, channelId: Long) {
    RoomLog.i(TAG, "onReJoinChannel: $result, $channelId")
  }

  override fun onUserVideoProfileUpdate(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserVideoProfileUpdate: $uid, $maxProfile")
  }

  override fun onUserVideoMute(uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: $uid, $mute")
  }

  override fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserSubStreamVideoStart: $uid, $maxProfile")
  }

  override fun onUserSubStreamVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserSubStreamVideoStop: $uid")
  }

  /**
   * State and reason are separated by a space, not a comma, unlike the other multi-argument
   * messages.
   */
  override fun onConnectionStateChanged(state: Int, reason: Int) {
    RoomLog.i(TAG, "onConnectionStateChanged: $state $reason")
  }

  override fun onReconnectingStart() {
    RoomLog.i(TAG, "onReconnectingStart")
  }

  override fun onError(errorCode: Int) {
    RoomLog.i(TAG, "onError: $errorCode")
  }

  override fun onWarning(warn: Int) {
    RoomLog.i(TAG, "onWarning: $warn")
  }

  /**
   * This stream-typed overload logs in key=value form; a null type prints as "null" through the
   * string template.
   */
  override fun onFirstVideoFrameDecoded(type: NERtcVideoStreamType?, uid: Long, width: Int, height: Int) {
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: type=$type, uid=$uid, width=$width, height=$height")
  }

  /**
   * No statements, so the event is dropped here unless a subclass overrides this method.
   */
  override fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean, mediaType: NERtcVideoStreamType?) {
  }

  override fun onUserLeave(uid: Long, reason: Int) {
  }

  override fun onUserJoined(uid: Long) {
  }

  override fun onAudioMixingStateChanged(reason: Int) {
  }

  override fun onAudioEffectTimestampUpdate(id: Long, timestampMs: Long) {
  }

  override fun onAudioEffectFinished(id: Int) {
  }

  override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
  }

  /**
   * A nullable probe result arrives here and is ignored at this level.
   */
  override fun onLastmileProbeResult(result: LastmileProbeResult?) {
  }

  /**
   * Overload carrying the stream type, logged separately from the two-argument variant, so one
   * mute change may log once or twice depending on which overloads the engine calls.
   */
  override fun onUserVideoMute(type: NERtcVideoStreamType?, uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: type=$type, uid=$uid, mute=$mute")
  }

  override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
  }

  override fun onLocalVideoWatermarkState(videoTrackType: NERtcVideoStreamType?, state: Int) {
  }

  override fun onAudioMixingTimestampUpdate(timestampMs: Long) {
  }

  override fun onMediaRightChange(bAudio: Boolean, bVideo: Boolean) {
  }

  /**
   * Stream-typed counterpart of the first-video-data callback, using key=value fields.
   */
  override fun onFirstVideoDataReceived(streamType: NERtcVideoStreamType?, uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: type=$streamType, uid=$uid")
  }

  override fun onLastmileQuality(quality: Int) {
  }

  override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {
  }

  /**
   * Both local volume overloads are ignored, so volume reports add nothing to the log.
   */
  override fun onLocalAudioVolumeIndication(volume: Int) {
  }

  override fun onLiveStreamState(taskID: String?, url: String?, liveState: Int) {
  }

  override fun onMediaRelayStatesChange(state: Int, channelName: String?) {
  }

  override fun onAudioRecording(code: Int, filePath: String?) {
  }

  override fun onCameraExposureChanged(region: Rect?) {
  }

  override fun onCameraFocusChanged(region: Rect?) {
  }

  /**
   * A null join info prints as "null"; otherwise its toString output is logged.
   */
  override fun onUserJoined(userID: Long, userJoinExtraInfo: NERtcUserJoinExtraInfo?) {
    RoomLog.i(TAG, "onUserJoined: uid=$userID, info=$userJoinExtraInfo")
  }

  /**
   * Logs uid, reason and extra info; the two-argument onUserLeave overload above logs nothing.
   */
  override fun onUserLeave(userID: Long, reason: Int, userLeaveExtraInfo: NERtcUserLeaveExtraInfo?) {
    RoomLog.i(TAG, "onUserLeave: uid=$userID, reason=$reason, info=$userLeaveExtraInfo")
  }

  override fun onRemoteSubscribeFallbackToAudioOnly(
    uid: Long,
    isFallback: Boolean,
    mediaType: NERtcVideoStreamType?
  ) {
  }

  /**
   * Remote volume arrays are not inspected or logged, so a null array needs no handling here.
   */
  override fun onRemoteAudioVolumeIndication(audioVolumes: Array<out NERtcAudioVolumeInfo>?, totalVolume: Int) {
  }

  /**
   * The SEI message is logged in full as received, and null prints as "null".
   */
  override fun onRecvSEIMsg(uid: Long, seiMsg: String?) {
    RoomLog.i(TAG, "onRecvSEIMsg: userID=$uid seiMsg=$seiMsg")
  }

  /**
   * Sub-stream audio start, stop and mute are ignored, unlike sub-stream video start and stop,
   * which are logged.
   */
  override fun onUserSubStreamAudioStart(uid: Long) {
  }

  override fun onUserSubStreamAudioStop(uid: Long) {
  }

  override fun onUserSubStreamAudioMute(uid: Long, mute: Boolean) {
  }
}
