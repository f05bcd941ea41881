/*
 * Bean holding one room server address, which is null until setRoomServer is called; @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.netease.yunxin.kit.roomkit.api.model;

import androidx.annotation.Keep;

@Keep
public final class NERoomKitServerConfig {

  /** rooms server地址 */
  private String roomServer;

  public final String getRoomServer() {
    return roomServer;
  }

  public final void setRoomServer(String roomServer) {
    this.roomServer = roomServer;
  }
}
