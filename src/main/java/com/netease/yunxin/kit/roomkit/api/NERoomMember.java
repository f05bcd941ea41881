package com.netease.yunxin.kit.roomkit.api;

import java.util.Map;

/**
 * Read-only view of one room member. Returned flags reflect state at call time, so callers should
 * re-read them after member events rather than caching.
 */
public interface NERoomMember {

  /**
   * 获取成员 uuid。
   *
   * @return 成员 uuid
   */
  String getUuid();

  /**
   * 获取成员昵称。
   *
   * @return 成员昵称
   */
  String getName();

  /**
   * 获取成员头像。
   *
   * @return 成员头像
   */
  String getAvatar();

  /**
   * 查看成员的自定义属性。
   *
   * @return 成员的自定义属性
   */
  Map<String, String> getProperties();

  /**
   * 获取成员角色。
   *
   * @return 成员角色
   */
  NERoomRole getRole();

  /**
   * 获取成员客户端类型。
   *
   * @return 成员客户端类型
   */
  NEClientType getClientType();

  /**
   * 查看成员是否在屏幕共享。
   *
   * @return 是否在屏幕共享
   */
  boolean isSharingScreen();

  /**
   * 查看成员是否在白板共享。
   *
   * @return 是否在白板共享
   */
  boolean isSharingWhiteboard();

  /**
   * 查看成员是否开启摄像头。
   *
   * @return 是否开启摄像头
   */
  boolean isVideoOn();

  /**
   * 查看成员是否开启音频。
   *
   * @return 是否开启音频
   */
  boolean isAudioOn();

  /**
   * 查看成员是否在聊天室中。
   *
   * @return 是否在聊天室中
   */
  boolean isInChatroom();

  /**
   * 查看成员是否在音视频频道中。
   *
   * @return 是否在音视频频道中
   */
  boolean isInRtcChannel();
}
