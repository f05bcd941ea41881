/*
 * Exposes, as strings, the NERtc parameter keys that switch server-side audio and video recording.
 * Each string is taken once, at class load, from the name() of the matching NERtcParameters key.
 */
package com.netease.yunxin.kit.roomkit.api.model;

import com.netease.lava.nertc.sdk.NERtcParameters;

public final class NERoomRtcParameters {
  public static final NERoomRtcParameters INSTANCE = new NERoomRtcParameters();

  private NERoomRtcParameters() {}

  /** 服务端录制音频的参数键 */
  private static final String kNERoomRtcKeyRecordAudioEnabled =
      NERtcParameters.KEY_SERVER_RECORD_AUDIO.name();

  /** 服务端录制视频的参数键 */
  private static final String kNERoomRtcKeyRecordVideoEnabled =
      NERtcParameters.KEY_SERVER_RECORD_VIDEO.name();

  /**
   * Instance getter for a static value, reached through INSTANCE; both getters return the cached
   * name strings.
   */
  public final String getKNERoomRtcKeyRecordAudioEnabled() {
    return kNERoomRtcKeyRecordAudioEnabled;
  }

  public final String getKNERoomRtcKeyRecordVideoEnabled() {
    return kNERoomRtcKeyRecordVideoEnabled;
  }
}
