/*
 * Client role codes, held as static int constants: BROADCASTER is 0 and AUDIENCE is 1.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcClientRole {
  public static final NERoomRtcClientRole INSTANCE = new NERoomRtcClientRole();

  private NERoomRtcClientRole() {}
  /** 主播。 */
  public static final int BROADCASTER = 0;

  /** 观众。 */
  public static final int AUDIENCE = 1;
}
