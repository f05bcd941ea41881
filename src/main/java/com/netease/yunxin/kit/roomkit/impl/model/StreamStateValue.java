/*
 * Stream state codes in which CLOSE is 0, unlike SeatOpCode, where CLOSE is -1.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

public final class StreamStateValue {
  public static final int OPEN = 1;
  public static final int CLOSE = 0;
  public static final StreamStateValue INSTANCE = new StreamStateValue();

  private StreamStateValue() {}
}
