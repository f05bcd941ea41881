/*
 * Channel profile codes: communication is 0 and liveBroadcasting is 1, the same values
 * NERoomProfile uses.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcChannelProfile {
  public static final NERoomRtcChannelProfile INSTANCE = new NERoomRtcChannelProfile();

  private NERoomRtcChannelProfile() {}

  /** 通信模式。 */
  public static final int communication = 0;

  /** 直播场景。 */
  public static final int liveBroadcasting = 1;
}
