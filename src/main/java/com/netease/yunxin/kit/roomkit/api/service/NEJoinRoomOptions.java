/*
 * Mutable option holder for joining a room, with one boolean flag that stays false until the
 * setter changes it.
 */
package com.netease.yunxin.kit.roomkit.api.service;

/** 加入房间选项 */
public final class NEJoinRoomOptions {
  /** 是否在加入RTC时启用本地音频采集和麦克风 */
  private boolean enableMyAudioDeviceOnJoinRtc;

  public final boolean getEnableMyAudioDeviceOnJoinRtc() {
    return enableMyAudioDeviceOnJoinRtc;
  }

  public final void setEnableMyAudioDeviceOnJoinRtc(boolean enableMyAudioDeviceOnJoinRtc) {
    this.enableMyAudioDeviceOnJoinRtc = enableMyAudioDeviceOnJoinRtc;
  }
}
