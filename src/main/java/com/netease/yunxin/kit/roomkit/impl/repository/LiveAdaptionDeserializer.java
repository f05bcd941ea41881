/*
 * Gson deserializer that turns a JSON integer into the NERoomLiveStreamVideoScaleMode constant
 * with the same getValue(), through one shared INSTANCE. An unknown or missing number throws
 * IllegalArgumentException.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public final class LiveAdaptionDeserializer
    implements JsonDeserializer<NERoomLiveStreamVideoScaleMode> {
  private LiveAdaptionDeserializer() {}

  public static final LiveAdaptionDeserializer INSTANCE =
      new LiveAdaptionDeserializer();

  @Override
  public NERoomLiveStreamVideoScaleMode deserialize(
      JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // A null element leaves intValue null, so no constant can match and the loop falls through to
    // the throw.
    Integer intValue = json != null ? json.getAsInt() : null;
    for (NERoomLiveStreamVideoScaleMode v : NERoomLiveStreamVideoScaleMode.values()) {
      int vInt = v.getValue();
      // Linear scan of all constants: JSON 2 returns the first constant whose getValue() is 2.
      if (intValue != null && vInt == intValue) {
        return v;
      }
    }
    throw new IllegalArgumentException("Unknown NELiveLayout " + intValue + "!");
  }
}
