/*
 * Int codes 1 to 5 for a user's own seat actions. HostSeatAction gives the same numbers other
 * meanings, for example 5 is LEAVE here but KICK there.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

public final class UserSeatAction {
  public static final int SUBMIT_REQUEST = 1;
  public static final int CANCEL_REQUEST = 2;
  public static final int REJECT_INVITATION = 3;
  public static final int ACCEPT_INVITATION = 4;
  public static final int LEAVE = 5;
  public static final UserSeatAction INSTANCE = new UserSeatAction();

  private UserSeatAction() {}
}
