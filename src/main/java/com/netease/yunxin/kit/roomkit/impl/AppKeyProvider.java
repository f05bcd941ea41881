package com.netease.yunxin.kit.roomkit.impl;

/** AppKey 提供者 */
public interface AppKeyProvider {
  /**
   * 返回appKey 信息。
   *
   * @return appKey 信息
   */
  public String getAppKey();
}
