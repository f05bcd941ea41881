/*
 * Audio scenario codes 0 to 3 (default, speech, music, chatroom), held as plain int constants
 * rather than an enum.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcAudioScenario {
  public static final NERoomRtcAudioScenario INSTANCE = new NERoomRtcAudioScenario();

  private NERoomRtcAudioScenario() {}

  /** 默认设置。 */
  public static final int DEFAULT = 0;

  /** 语音场景。 */
  public static final int SPEECH = 1;

  /** 音乐场景。 */
  public static final int MUSIC = 2;

  /** 聊天室场景。 */
  public static final int CHATROOM = 3;
}
