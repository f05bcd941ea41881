/*
 * Int codes for how a user reaches a seat.
 */
package com.netease.yunxin.kit.roomkit.api.service;

/** 上麦类型 */
public final class NESeatOnSeatType {
  /**
   * Marks a value that is neither a request nor an invitation.
   */
  public static final int INVALID = -1;

  /** 申请上麦 */
  public static final int REQUEST = 0;

  /** 邀请上麦 */
  public static final int INVITATION = 1;

  public static final NESeatOnSeatType INSTANCE = new NESeatOnSeatType();

  private NESeatOnSeatType() {}
}
