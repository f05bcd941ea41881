package com.netease.yunxin.kit.roomkit.api.model

/**
 * 视频发送流分层统计数据
 */
data class NERoomRtcVideoLayerSendStats(
  /**
   * 视频流类型,{@linkplain NERoomRtcStreamLayerType}
   */
  @NERoomRtcStreamLayerType var layerType: Int,

  /**
   * 采集宽度（piexl)
   */
  var capWidth: Int,
  /**
   * 采集高度 (piexl)
   */
  var capHeight: Int,

  /**
   * 视频发送宽度（pixel)
   */
  var width: Int,
  /**
   * 视频发送高度（pixel）
   */
  var height: Int,

  /**
   * 视频平均编码发送码率（kbps）
   */
  var sendBitrate: Int,

  /**
   * 视频编码输出帧率（fps）<br/>
   * 10 秒内统计的视频编码帧率。
   */
  var encoderOutputFrameRate: Int,

  /**
   * 视频采集帧率
   */
  var captureFrameRate: Int,

  /**
   * 视频目标发送码率（kbps）
   */
  var targetBitrate: Int,

  /**
   * 编码器码率（kbps）
   */
  var encoderBitrate: Int,

  /**
   * 视频发送帧率（fps）<br/>
   * 10 秒内统计的视频发送帧率。
   */
  var sentFrameRate: Int,

  /**
   * 视频渲染帧率（fps）
   */
  var renderFrameRate: Int,

  /**
   * 编码器名称
   */
  var encoderName: String

)
