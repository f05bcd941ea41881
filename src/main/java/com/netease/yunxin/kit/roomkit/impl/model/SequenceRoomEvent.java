package com.netease.yunxin.kit.roomkit.impl.model;

/**
 * Extends RoomEvent with an int sequence number and a snapshot String.
 */
public interface SequenceRoomEvent extends RoomEvent {
  int getSequence();

  String getSnapshot();
}
