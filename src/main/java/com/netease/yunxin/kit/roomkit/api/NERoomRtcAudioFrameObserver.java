package com.netease.yunxin.kit.roomkit.api;

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame;

/**
 * Receives raw audio frames at each stage of the pipeline: capture, sub-stream capture, playback,
 * per-user playback before mixing, and the mixed result.
 */
public interface NERoomRtcAudioFrameObserver {
  /**
   * 录制的音频数据回调
   *
   * @param frame 帧数据
   */
  void onRecordFrame(NERoomRtcAudioFrame frame);

  /**
   * 本地语音辅流采集的音频数据回调
   *
   * @param frame 数据帧
   */
  void onRecordSubStreamAudioFrame(NERoomRtcAudioFrame frame);

  /**
   * 播放的音频数据回调
   *
   * @param frame 帧数据
   */
  void onPlaybackFrame(NERoomRtcAudioFrame frame);

  /**
   * 特定远端成员的播放音频数据回调
   *
   * @param uid 远端成员 uid
   * @param frame 帧数据
   */
  void onPlaybackAudioFrameBeforeMixingWithUserID(String uid, NERoomRtcAudioFrame frame);

  /**
   * 混音后的音频数据回调
   *
   * @param frame 帧数据
   */
  void onMixedAudioFrame(NERoomRtcAudioFrame frame);

  /**
   * 远端语音辅流数据回调。
   *
   * @param uid 远端订阅成员 uid
   * @param frame 帧数据
   */
  void onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
      String uid, NERoomRtcAudioFrame frame);
}
