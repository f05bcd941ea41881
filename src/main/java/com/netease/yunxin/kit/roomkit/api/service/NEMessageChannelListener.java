package com.netease.yunxin.kit.roomkit.api.service;

/**
 * Listener added through NEMessageChannelService.addMessageChannelListener to receive custom
 * messages.
 */
public interface NEMessageChannelListener {
  /**
   * 收到自定义消息
   *
   * @param message 消息信息
   */
  void onReceiveCustomMessage(NECustomMessage message);
}
