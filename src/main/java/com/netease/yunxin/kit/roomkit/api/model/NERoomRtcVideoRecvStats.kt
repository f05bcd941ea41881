package com.netease.yunxin.kit.roomkit.api.model

/**
 * 远端用户视频接收统计数据类
 */
data class NERoomRtcVideoRecvStats(
  /**
   * 用户id
   */
  var userUuid: String,

  /**
   * 各流的状态 {@link NERoomRtcVideoLayerRecvStats}
   */
  var layers: List<NERoomRtcVideoLayerRecvStats>
)
