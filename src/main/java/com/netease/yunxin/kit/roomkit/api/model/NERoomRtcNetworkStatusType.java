/*
 * Network quality codes. Values 1 (excellent) through 5 (very bad) form an ordered scale. 0
 * (unknown) and 6 (connection down) sit outside that scale.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcNetworkStatusType {
  /**
   * A larger code between 1 and 5 means worse quality, so exclude 0 and 6 before comparing codes.
   */
  public static final NERoomRtcNetworkStatusType INSTANCE = new NERoomRtcNetworkStatusType();

  private NERoomRtcNetworkStatusType() {}

  /** 网络状态未知 */
  public static final int NETWORK_STATUS_UNKNOWN = 0;

  /** 当前网络极好 */
  public static final int NETWORK_STATUS_EXCELLENT = 1;

  /** 当前网络较好 */
  public static final int NETWORK_STATUS_GOOD = 2;

  /** 当前网络一般 */
  public static final int NETWORK_STATUS_POOR = 3;

  /** 当前网络较差 */
  public static final int NETWORK_STATUS_BAD = 4;

  /** 当前网络极差 */
  public static final int NETWORK_STATUS_VERY_BAD = 5;

  /** 当前网络连接失败 */
  public static final int NETWORK_STATUS_DOWN = 6;
}
