package com.netease.yunxin.kit.roomkit.api;

import android.net.Uri;

import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice;
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo;

import java.util.List;
import java.util.Map;

/** 音视频房间监听器，监听房间内成员变化、自定义消息、文字聊天消息等动作 */
public interface NERoomListener extends NEPreviewRoomListener {

  /**
   * 房间内成员加入回调
   *
   * @param members 加入房间成员列表
   */
  void onMemberJoinRoom(List<? extends NERoomMember> members);

  /**
   * 房间内成员离开回调
   *
   * @param members 离开房间成员列表
   */
  void onMemberLeaveRoom(List<? extends NERoomMember> members);

  /**
   * Called when members join the RTC channel.
   */
  void onMemberJoinRtcChannel(List<? extends NERoomMember> members);

  /**
   * Called when members leave the RTC channel.
   */
  void onMemberLeaveRtcChannel(List<? extends NERoomMember> members);

  /**
   * 远端音量回调
   *
   * @param volumeInfos 音量信息列表
   * @param totalVolume 总音量
   */
  void onRtcRemoteAudioVolumeIndication(List<NEMemberVolumeInfo> volumeInfos, int totalVolume);

  /**
   * 房间属性变更回调
   *
   * @param properties 变更的房间属性
   */
  void onRoomPropertiesChanged(Map<String, String> properties);

  /**
   * 房间属性移除回调
   *
   * @param properties 移除的房间属性
   */
  void onRoomPropertiesDeleted(Map<String, String> properties);

  /** 房间锁定状态回调 */
  void onRoomLockStateChanged(boolean locked);

  /** 房间结束回调 */
  void onRoomEnded(NERoomEndReason reason);

  /** 房间直播状态变更回调 */
  void onRoomLiveStateChanged(NERoomLiveState state);

  /** 房间剩余时间回调(秒) */
  void onRoomRemainingSecondsRenewed(long seconds);

  /**
   * 成员名称变化回调
   *
   * @param member 成员
   * @param name 新的成员名称
   */
  void onMemberNameChanged(NERoomMember member, String name);

  /**
   * 房间内成员属性变化回调
   *
   * @param member 成员
   * @param changedProperties 变更属性，key-value 集合
   */
  void onMemberPropertiesChanged(NERoomMember member, Map<String, String> changedProperties);

  /**
   * 房间内成员属性移除回调
   *
   * @param member 成员
   * @param deletedProperties 移除属性，key-value 集合
   */
  void onMemberPropertiesDeleted(NERoomMember member, Map<String, String> deletedProperties);

  /** 成员的音频状态变更回调。 */
  void onMemberAudioMuteChanged(NERoomMember member, boolean mute, NERoomMember operateBy);

  /** 成员的视频状态变更回调。 */
  void onMemberVideoMuteChanged(NERoomMember member, boolean mute, NERoomMember operateBy);

  /** 成员的屏幕共享状态变更回调。 */
  void onMemberScreenShareStateChanged(NERoomMember member, boolean sharing, NERoomMember operateBy);

  /** 成员的白板共享状态变更回调。 */
  void onMemberWhiteboardStateChanged(NERoomMember member, boolean sharing, NERoomMember operateBy);

  /**
   * Called when a member's role changes from oldRole to newRole.
   */
  void onMemberRoleChanged(NERoomMember member, NERoomRole oldRole, NERoomRole newRole);

  /** 混音状态改变回调 */
  void onAudioMixingStateChanged(int state);

  /** 音效播放结束回调 */
  void onAudioEffectFinished(int effectId);

  /**
   * Progress of an audio effect: id is the effect, timestampMs is the time in milliseconds.
   */
  void onAudioEffectTimestampUpdate(long id, long timestampMs);

  /**
   * Called with a batch of received chatroom messages.
   */
  void onReceiveChatroomMessages(List<? extends NERoomChatMessage> messages);

  /**
   * Called when members join the chatroom.
   */
  void onMemberJoinChatroom(List<? extends NERoomMember> members);

  /**
   * Called when members leave the chatroom.
   */
  void onMemberLeaveChatroom(List<? extends NERoomMember> members);

  /**
   * Attachment transfer progress of a message: transferred is out of total, for example 512 of
   * 1024 means half done.
   */
  void onChatroomMessageAttachmentProgress(String messageUuid, long transferred, long total);

  /**
   * RTC channel error, reported by error code.
   */
  void onRtcChannelError(int code);

  /**
   * Called when the audio output device changes.
   */
  void onRtcAudioOutputDeviceChanged(NEAudioOutputDevice device);

  /**
   * Local audio volume; vadFlag shows whether voice activity was detected.
   */
  void onRtcLocalAudioVolumeIndication(int volume, boolean vadFlag);

  /**
   * Whiteboard error, with code and message.
   */
  void onWhiteboardError(int code, String msg);

  /**
   * The whiteboard asks for a file chooser; results are returned through the callback.
   */
  void onWhiteboardShowFileChooser(String[] acceptTypes, NEValueCallback<Uri[]> callback);

  /**
   * Called when an SEI message is received from the user with this uuid.
   */
  void onRtcRecvSEIMsg(String uuid, String seiMsg);
}
