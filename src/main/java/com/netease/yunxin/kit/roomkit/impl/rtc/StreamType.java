/*
 * Holds the string keys that name the audio, main video and sub video streams.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc;

public final class StreamType {

  /**
   * Private, so outside code cannot create more instances.
   */
  private StreamType() {}

  // 音频
  public static final String AUDIO = "audio";

  // 主流视频
  public static final String VIDEO = "video";

  // 子流视频
  public static final String SUB_VIDEO = "subVideo";

  // 单例
  public static final StreamType INSTANCE = new StreamType();
}
