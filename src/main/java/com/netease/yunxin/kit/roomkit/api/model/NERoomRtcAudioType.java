package com.netease.yunxin.kit.roomkit.api.model;

/**
 * PCM16 is the only concrete format; UNKNOWN covers anything else.
 */
public enum NERoomRtcAudioType {

  /** 音频格式未知 */
  UNKNOWN,

  /** pcm 16音频格式 */
  PCM16,
}
