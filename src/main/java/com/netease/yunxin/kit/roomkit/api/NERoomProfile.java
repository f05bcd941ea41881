/*
 * Room profile enum whose getValue() returns a fixed int code: COMMUNICATION is 0 and
 * LIVE_BROADCASTING is 1.
 */
package com.netease.yunxin.kit.roomkit.api;

public enum NERoomProfile {
  /** 通信类型的房间。 */
  COMMUNICATION(0),
  /** 直播类型的房间。 */
  LIVE_BROADCASTING(1);

  private final int value;

  NERoomProfile(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
