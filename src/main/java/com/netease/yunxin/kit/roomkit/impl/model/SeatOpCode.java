/*
 * Int operation codes for opening and closing seats, OPEN is 1 and CLOSE is -1.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

public final class SeatOpCode {
  public static final int OPEN = 1;
  public static final int CLOSE = -1;
  public static final SeatOpCode INSTANCE = new SeatOpCode();

  private SeatOpCode() {}
}
