/*
 * Member state codes start at 1, so 0 matches none of initial, joined or leave.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

public final class MemberStatesFlag {
  public static final int initial = 1;
  public static final int joined = 2;
  public static final int leave = 3;
  public static final MemberStatesFlag INSTANCE = new MemberStatesFlag();

  private MemberStatesFlag() {}
}
