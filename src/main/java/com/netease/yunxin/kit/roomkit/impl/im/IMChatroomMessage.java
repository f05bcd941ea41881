package com.netease.yunxin.kit.roomkit.impl.im;

import java.util.Map;

/**
 * Read-only view of a received chatroom message; time is a long timestamp.
 */
public interface IMChatroomMessage {
  /**
   * 消息ID
   *
   * @return 消息ID
   */
  String getUuid();

  /**
   * 消息发送时间戳
   *
   * @return 消息发送时间戳
   */
  long getTime();

  /**
   * 消息发送人昵称
   *
   * @return 消息发送人昵称
   */
  String getFromNick();

  /**
   * 消息扩展信息
   *
   * @return 消息扩展信息
   */
  Map<String, Object> getSenderExtension();
}
