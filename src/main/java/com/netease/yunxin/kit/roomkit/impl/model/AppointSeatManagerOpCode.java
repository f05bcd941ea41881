/*
 * Int operation codes for changing seat managers, APPOINT is 1 and CANCEL is -1, with a private
 * constructor.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

public final class AppointSeatManagerOpCode {
  public static final int APPOINT = 1;
  public static final int CANCEL = -1;
  public static final AppointSeatManagerOpCode INSTANCE = new AppointSeatManagerOpCode();

  private AppointSeatManagerOpCode() {}
}
