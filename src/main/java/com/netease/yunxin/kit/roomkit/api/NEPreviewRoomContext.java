package com.netease.yunxin.kit.roomkit.api;

/**
 * 预览房间上下文
 */
public interface NEPreviewRoomContext {

  /**
   * 添加预览房间监听器
   *
   * @param listener 监听器
   */
  void addPreviewRoomListener(NEPreviewRoomListener listener);

  /**
   * 移除预览房间监听器
   *
   * @param listener 监听器
   */
  void removePreviewRoomListener(NEPreviewRoomListener listener);

  /**
   * Gets the RTC controller used for preview, such as network probe tests.
   */
  NEPreviewRoomRtcController getPreviewController();
}
