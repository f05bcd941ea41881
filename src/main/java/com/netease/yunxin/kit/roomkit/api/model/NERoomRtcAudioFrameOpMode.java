/*
 * Audio frame access mode codes: 0 is read-only and 1 is read-write. The private constructor
 * leaves INSTANCE as the only object.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcAudioFrameOpMode {
  public static final NERoomRtcAudioFrameOpMode INSTANCE = new NERoomRtcAudioFrameOpMode();

  private NERoomRtcAudioFrameOpMode() {}

  /** 只读模式 */
  public static final int audioFrameOpModeReadOnly = 0;

  /** 可读写模式 */
  public static final int audioFrameOpModeReadWrite = 1;
}
