package com.netease.yunxin.kit.roomkit.impl.im;

/** im 鉴权监听 */
public interface IMAuthListener {
  /**
   * im鉴权事件
   *
   * @param event 事件
   */
  void onIMAuthEvent(IMAuthEvent event);
}
