package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.api.NERoomMember;

/** 仅用于更新状态 */
public interface RoomMemberStatesHolder extends NERoomMember {
  void setName(String name);

  /** 客户端侧是否在RTC房间 */
  boolean isInRtcChannelOnClientSide();

  /** 设置客户端侧是否在RTC房间 */
  void setInRtcChannelOnClientSide(boolean inRtcChannel);

  void setAudioOn(boolean audioOn);

  void setVideoOn(boolean videoOn);

  void setInChatroom(boolean inChatroom);

  /**
   * Server-side RTC presence is kept apart from the client-side flag, so the two can disagree.
   */
  void setInRtcChannelOnServerSide(boolean inRtcChannel);

  void setRole(RoomRole role);

  void setSharingScreen(boolean sharingScreen);

  void setSharingWhiteboard(boolean sharingWhiteboard);

  /**
   * There is one operator record per stream state: audio, video, screen share and whiteboard
   * share.
   */
  OperatorRecord getAudioStateOperatorRecord();

  OperatorRecord getVideoStateOperatorRecord();

  OperatorRecord getScreenShareStateOperatorRecord();

  OperatorRecord getWhiteboardShareStateOperatorRecord();

  void setAvatar(String avatar);

  @Override
  boolean isSharingScreen();

  @Override
  boolean isSharingWhiteboard();

  @Override
  boolean isInChatroom();

  @Override
  boolean isAudioOn();

  @Override
  boolean isVideoOn();

  RoomRole getRole();

  PropertyHolder getPropertyHolder();

  boolean isInRtcChannelOnServerSide();

  @Override
  String getAvatar();

  @Override
  String getUuid();

  @Override
  String getName();
}
