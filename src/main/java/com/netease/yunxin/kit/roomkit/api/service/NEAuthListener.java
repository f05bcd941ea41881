/*
 * Callback interface whose single method receives an authentication event object.
 */
package com.netease.yunxin.kit.roomkit.api.service;

public interface NEAuthListener {
  void onAuthEvent(NEAuthEvent result);
}
