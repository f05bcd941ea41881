/*
 * Media publish type codes; only AUDIO, with value 0, is defined here.
 */
package com.netease.yunxin.kit.roomkit.api.model;

public final class NERoomRtcMediaPublishType {
  public static final NERoomRtcMediaPublishType INSTANCE = new NERoomRtcMediaPublishType();

  private NERoomRtcMediaPublishType() {}

  public static final int AUDIO = 0;
}
