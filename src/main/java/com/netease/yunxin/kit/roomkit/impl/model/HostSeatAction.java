/*
 * Int codes 1 to 5 for seat actions by a host. UserSeatAction uses the same values 1 to 5 for
 * different actions, so the two sets must not be mixed.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

public final class HostSeatAction {
  public static final int APPROVE_REQUEST = 1;
  public static final int SEND_INVITATION = 2;
  public static final int CANCEL_INVITATION = 3;
  public static final int REJECT_REQUEST = 4;
  public static final int KICK = 5;
  public static final HostSeatAction INSTANCE = new HostSeatAction();

  private HostSeatAction() {}
}
