package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode;

import java.lang.reflect.Type;

import z5.i_2;
import z5.j_2;
import z5.k_2;

public final class LiveAdaptionDeserializer
    implements j_2<NERoomLiveStreamVideoScaleMode> {
  private LiveAdaptionDeserializer() {}

  public static final LiveAdaptionDeserializer INSTANCE =
      new LiveAdaptionDeserializer();

  @Override
  public NERoomLiveStreamVideoScaleMode deserialize(
      k_2 json, Type typeOfT, i_2 context) {
    Integer intValue = json != null ? json.c() : null;
    // Linear scan; the first constant whose value equals the input wins.
    for (NERoomLiveStreamVideoScaleMode v : NERoomLiveStreamVideoScaleMode.values()) {
      int vInt = v.getValue();
      if (intValue != null && vInt == intValue) {
        return v;
      }
    }
    // A null json and an unmatched value both end here, so unknown input throws instead of
    // returning null.
    throw new IllegalArgumentException("Unknown NELiveLayout " + intValue + "!");
  }
}
