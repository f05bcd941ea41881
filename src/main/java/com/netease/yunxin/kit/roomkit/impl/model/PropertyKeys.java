package com.netease.yunxin.kit.roomkit.impl.model;

import e9.m0_2;

import java.util.Set;

public final class PropertyKeys {

  /**
   * Key strings are case-sensitive; for example "chatRoom" is not "chatroom".
   */
  public static final String CHATROOM = "chatRoom";

  public static final String LIVE = "live";

  public static final String WHITEBOARD = "whiteboard";

  public static final String RTC = "rtc";

  public static final String RECORD = "record";
  public static final String LOCK = "lock";

  public static final String WHITEBOARD_SHARING_UUID = "wbSharingUuid";

  public static final String SIP = "sip";
  public static final String ROOM_PROFILE = "roomProfile";

  public static final String SEAT = "roomSeat";
  public static final String SEAT_APPLY_MODE = "applyMode";
  public static final String SEAT_INVITE_MODE = "inviteMode";
  public static final String SEAT_COUNT = "seatCount";

  public static final PropertyKeys INSTANCE = new PropertyKeys();

  // 仅供内部使用的属性键
  private static final Set<String> internalUseKeys =
      m0_2.d(LOCK, WHITEBOARD_SHARING_UUID, SIP, SEAT, ROOM_PROFILE);

  private PropertyKeys() {}

  /**
   * Holds lock, wbSharingUuid, sip, roomSeat and roomProfile; other keys such as rtc or live are
   * not in this set.
   */
  public final Set<String> getInternalUseKeys() {
    return internalUseKeys;
  }
}
