package com.netease.yunxin.kit.roomkit.impl.audio;

/** 音乐混音播放接口 */
public interface NEAudioManager {

  /**
   * Callbacks carry the rtcChannelId passed to the control methods; errCode gives the start or
   * completion result.
   */
  interface NEMusicPlayObserver {
    void onStart(int rtcChannelId, int errCode);

    /**
     * current and total share one unit, so 30000 of 120000 means 25% played.
     */
    void onPlayProgress(int rtcChannelId, long current, long total);

    void onComplete(int rtcChannelId, int errCode);
  }

  /**
   * 开始混音播放
   *
   * @param audioMusicParam 音频文件信息
   */
  boolean startPlayMusic(NEAudioMusicParam audioMusicParam);

  /**
   * 停止混音播放
   *
   * @param rtcChannelId 频道ID
   */
  void stopPlayMusic(int rtcChannelId);

  /**
   * 暂停混音播放
   *
   * @param rtcChannelId 频道ID
   */
  void pausePlayMusic(int rtcChannelId);

  /**
   * 恢复混音播放
   *
   * @param rtcChannelId 频道ID
   */
  void resumePlayMusic(int rtcChannelId);

  /**
   * 设置音量
   *
   * @param rtcChannelId 频道ID
   * @param volume       音量
   */
  void setMusicPublishVolume(int rtcChannelId, int volume);

  /**
   * 设置播放音量
   *
   * @param rtcChannelId 频道ID
   * @param volume       音量
   */
  void setMusicPlayoutVolume(int rtcChannelId, int volume);

  /**
   * 设置进度
   *
   * @param rtcChannelId 频道ID
   * @param position     进度
   */
  void seekMusicToPosInMS(int rtcChannelId, int position);

  /**
   * 设置混音观察者
   *
   * @param rtcChannelId 频道ID
   * @param observer     观察者
   */
  void setMusicObserver(int rtcChannelId, NEMusicPlayObserver observer);
}
