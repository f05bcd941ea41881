package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频接收流分层质量数据类
 */
data class NERoomRtcVideoLayerRecvStats(
  /**
   * 流类型 {@linkplain NERoomRtcStreamLayerType}
   */
  @NERoomRtcStreamLayerType var layerType: Int,

  /**
   * 流视频宽
   */
  var width: Int,
  /**
   * 流视频高
   */
  var height: Int,

  /**
   * 视频接收码率（kbps）
   */
  var receivedBitrate: Int,

  /**
   * 接收帧率
   */
  var fps: Int,

  /**
   * 8秒内的丢包率（%），0-100
   */
  var packetLossRate: Int,

  /**
   * 解码帧率（fps）<br/>
   * 解码器每秒处理视频帧的数量。
   */
  var decoderOutputFrameRate: Int,

  /**
   * 渲染帧率（fps）<br/>
   * 视频显示时实际的帧率。
   */
  var rendererOutputFrameRate: Int,

  /**
   * 累计卡顿时长（ms）<br/>
   * 接收到远端用户视频的累计卡顿时长。通话开始时统计，之后每隔 5 秒更新一次。卡顿指解码间隔大于 500ms。
   */
  var totalFrozenTime: Long,

  /**
   * 视频卡顿时长占视频总有效时长的百分比<br/>
   * 接收到远端用户视频的累计卡顿时长占通话开始到现在的总有效时长的百分比。
   */
  var frozenRate: Int,

  /**
   * 解码器名称
   */
  var decoderName: String? = null
)
