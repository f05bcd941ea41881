/*
 * Wraps the video send statistics as a list holding one NERoomRtcVideoLayerSendStats per stream
 * layer.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcVideoSendStats(
  /**
   * 各流的统计 {@link NERoomRtcVideoLayerSendStats}
   */
  var videoLayers: List<NERoomRtcVideoLayerSendStats>
)
