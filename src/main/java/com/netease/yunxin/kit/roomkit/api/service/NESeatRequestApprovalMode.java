/*
 * Int switch values for approving seat requests, ON is 1 and OFF is 0, and the private constructor
 * leaves INSTANCE as the only object.
 */
package com.netease.yunxin.kit.roomkit.api.service;

/** 申请审批开关 */
public final class NESeatRequestApprovalMode {

  /** 审批开关开 */
  public static final int ON = 1;

  /** 审批开关关 */
  public static final int OFF = 0;

  public static final NESeatRequestApprovalMode INSTANCE = new NESeatRequestApprovalMode();

  private NESeatRequestApprovalMode() {}
}
