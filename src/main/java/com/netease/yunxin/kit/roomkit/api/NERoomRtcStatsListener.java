package com.netease.yunxin.kit.roomkit.api;

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats;
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats;
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo;
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats;
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats;
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats;

/**
 * Statistics callbacks. Array-based callbacks report every local or remote participant or stream
 * in a single call.
 */
public interface NERoomRtcStatsListener {
  /**
   * 通话相关统计数据回调
   *
   * @param status 通话相关统计数据
   */
  void onRtcStats(NERoomRtcStats status);

  /**
   * 网络质量回调
   *
   * @param qualityArray 各个成员的网络质量
   */
  void onNetworkQuality(NERoomRtcNetworkQualityInfo[] qualityArray);

  /**
   * 本地视频统计回调
   *
   * @param status 本地视频统计数据
   */
  void onLocalVideoStats(NERoomRtcVideoSendStats status);

  /**
   * 本地音频统计回调
   *
   * @param status 本地音频统计数据
   */
  void onLocalAudioStats(NERoomRtcAudioSendStats status);

  /**
   * 远端各个视频流的状态回调
   *
   * @param statusArray 远端各个视频流的视频统计数据
   */
  void onRemoteVideoStats(NERoomRtcVideoRecvStats[] statusArray);

  /**
   * 远端各个音频的统计回调
   *
   * @param statusArray 远端各个音频流的统计数据
   */
  void onRemoteAudioStats(NERoomRtcAudioRecvStats[] statusArray);
}
