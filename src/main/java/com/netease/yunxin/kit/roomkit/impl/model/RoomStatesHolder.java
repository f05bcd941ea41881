package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo;

/**
 * Room-level counterpart of RoomMemberStatesHolder, returned by
 * EventsDispatcher.getRoomStatesEditor.
 */
public interface RoomStatesHolder {

  void setLiveState(RoomLiveInfo liveState);

  RoomLiveInfo getLiveState();

  void updateWhiteboardSharingMember();

  void updateWhiteboardSharingInfo(String userUuid, String userName);

  PropertyHolder getPropertyHolder();
}
