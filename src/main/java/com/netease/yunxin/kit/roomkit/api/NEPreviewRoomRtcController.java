package com.netease.yunxin.kit.roomkit.api;

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig;

/** 预览房间的RTC控制器 */
public interface NEPreviewRoomRtcController extends NERoomRtcBaseController {

  /**
   * 开始网络质量探测(预览页)
   *
   * @param config 探测配置
   * @return 方法调用结果
   */
  int startLastmileProbeTest(NERoomRtcLastmileProbeConfig config);

  /**
   * 停止网络质量探测(预览页)
   *
   * @return 方法调用结果
   */
  int stopLastmileProbeTest();
}
