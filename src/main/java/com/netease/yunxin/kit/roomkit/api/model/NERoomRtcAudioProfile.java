/*
 * Audio quality profile codes run from 0 (default) to 6 (high quality stereo). Each stereo variant
 * sits one above its mono level, for example MIDDLE_QUALITY is 3 and MIDDLE_QUALITY_STEREO is 4.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcAudioProfile {
  /**
   * Singleton holder; the private constructor makes this the only instance.
   */
  public static final NERoomRtcAudioProfile INSTANCE = new NERoomRtcAudioProfile();

  private NERoomRtcAudioProfile() {}

  /** 默认设置。 */
  public static final int DEFAULT = 0;

  /** 普通音质。 */
  public static final int STANDARD = 1;

  /** 普通扩展音质。 */
  public static final int STANDARD_EXTEND = 2;

  /** 中音质。 */
  public static final int MIDDLE_QUALITY = 3;

  /** 中音质（立体声）。 */
  public static final int MIDDLE_QUALITY_STEREO = 4;

  /** 高音质。 */
  public static final int HIGH_QUALITY = 5;

  /** 高音质（立体声）。 */
  public static final int HIGH_QUALITY_STEREO = 6;
}
