/*
 * Seat states are int codes rather than an enum, so a status field holds raw values such as CLOSED
 * -1 or TAKEN 2.
 */
package com.netease.yunxin.kit.roomkit.api.service;

/** {Closed:Initial}<->Waiting<->Taken */
public final class NESeatItemStatus {

  /** 座位可用 */
  public static final int INITIAL = 0;

  /** 座位等待 */
  public static final int WAITING = 1;

  /** 座位占用 */
  public static final int TAKEN = 2;

  /** 座位关闭 */
  public static final int CLOSED = -1;

  public static final NESeatItemStatus INSTANCE = new NESeatItemStatus();

  private NESeatItemStatus() {}
}
