package com.netease.yunxin.kit.roomkit.api

/**
 * 预览房间上下文
 */
interface NEPreviewRoomContext {

  /**
   * 添加预览房间监听器
   *
   * @param listener 监听器
   */
  fun addPreviewRoomListener(listener: NEPreviewRoomListener)

  /**
   * 移除预览房间监听器
   *
   * @param listener 监听器
   */
  fun removePreviewRoomListener(listener: NEPreviewRoomListener)

  /**
   * Gets the RTC controller used for preview, such as network probe tests.
   */
  val previewController: NEPreviewRoomRtcController
}
