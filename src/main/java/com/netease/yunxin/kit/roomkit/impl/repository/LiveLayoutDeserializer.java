package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout;

import java.lang.reflect.Type;

import z5.i_2;
import z5.j_2;
import z5.k_2;

public final class LiveLayoutDeserializer
    implements j_2<NERoomLiveLayout> {
  private LiveLayoutDeserializer() {}

  public static final LiveLayoutDeserializer INSTANCE =
      new LiveLayoutDeserializer();

  @Override
  public NERoomLiveLayout deserialize(
      k_2 json, Type typeOfT, i_2 context) {
    Integer intValue = json != null ? json.c() : null;
    // Linear scan over all constants; the first one with an equal value wins.
    for (NERoomLiveLayout v : NERoomLiveLayout.values()) {
      int vInt = v.getValue();
      if (intValue != null && vInt == intValue) {
        return v;
      }
    }
    // A null json or an unlisted value both throw here rather than returning null.
    throw new IllegalArgumentException("Unknown NELiveLayout " + intValue + "!");
  }
}
