package com.netease.yunxin.kit.roomkit.api;

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult;

/** 预览房间监听器 */
public interface NEPreviewRoomListener {

  /** 网络质量探测结果回调 */
  void onRtcLastmileQuality(int quality);

  /** 网络质量探测详细结果回调 */
  void onRtcLastmileProbeResult(NERoomRtcLastmileProbeResult probeResult);

  /** 虚拟背景是否正常 */
  void onRtcVirtualBackgroundSourceEnabled(boolean enabled, int reason);
}
