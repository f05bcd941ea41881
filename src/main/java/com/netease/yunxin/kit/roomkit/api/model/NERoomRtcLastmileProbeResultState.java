/*
 * Last-mile probe result codes start at 1, not 0: 1 is complete, 2 has no bandwidth estimate and 3
 * is unavailable, so a 0 matches none of them.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcLastmileProbeResultState {
  public static final NERoomRtcLastmileProbeResultState INSTANCE =
      new NERoomRtcLastmileProbeResultState();

  private NERoomRtcLastmileProbeResultState() {}

  /** 探测结果完整，即完成上下行带宽估计。 */
  public static final int LASTMILE_PROBE_RESULT_COMPLETE = 1;

  /** 探测结果不完整，即没有上下行带宽估计。 */
  public static final int LASTMILE_PROBE_RESULT_INCOMPLETE_NO_BWE = 2;

  /** 探测结果不可用。 */
  public static final int LASTMILE_PROBE_RESULT_UNAVAILABLE = 3;
}
