/*
 * Int switch values for confirming seat invitations, ON is 1 and OFF is 0, and the private
 * constructor leaves INSTANCE as the only object.
 */
package com.netease.yunxin.kit.roomkit.api.service;

/** 邀请确认开关 */
public final class NESeatInvitationConfirmMode {

  /** 确认开关开 */
  public static final int ON = 1;

  /** 确认开关关 */
  public static final int OFF = 0;

  public static final NESeatInvitationConfirmMode INSTANCE = new NESeatInvitationConfirmMode();

  private NESeatInvitationConfirmMode() {}
}
