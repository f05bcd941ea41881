/*
 * Reason codes for the virtual background source state. 0 means success; 1 to 4 give why the
 * background could not be used: the image is missing, its format is unsupported, its color format
 * is unsupported, or the device lacks support.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomVirtualBackgroundSourceStateReason {
  public static final NERoomVirtualBackgroundSourceStateReason INSTANCE =
      new NERoomVirtualBackgroundSourceStateReason();

  private NERoomVirtualBackgroundSourceStateReason() {}

  /** 0: 成功 */
  public static final int VBS_STATE_REASON_SUCCESS = 0;

  /** 1: 虚拟背景图不存在。 */
  public static final int VBS_STATE_REASON_IMAGE_NOT_EXIST = 1;

  /** 2: 虚拟背景图格式不支持。 */
  public static final int VBS_STATE_REASON_IMAGE_FORMAT_NOT_SUPPORTED = 2;

  /** 3: 背景图颜色格式不支持。 */
  public static final int VBS_STATE_REASON_COLOR_FORMAT_NOT_SUPPORTED = 3;

  /** 4: 设备不支持。 */
  public static final int VBS_STATE_REASON_DEVICE_NOT_SUPPORTED = 4;
}
