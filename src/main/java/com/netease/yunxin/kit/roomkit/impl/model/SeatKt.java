package com.netease.yunxin.kit.roomkit.impl.model;

public final class SeatKt {
  /**
   * Sentinel for no seat index; -1 lies outside the 1-based seat numbers.
   */
  private static final int SEAT_NO_INDEX = -1;
}
