package com.netease.yunxin.kit.roomkit.impl.model;

/**
 * Every room event carries its room UUID, its app key and an int cmd code.
 */
public interface RoomEvent {
  String getRoomUuid();

  int getCmd();

  String getAppKey();
}
