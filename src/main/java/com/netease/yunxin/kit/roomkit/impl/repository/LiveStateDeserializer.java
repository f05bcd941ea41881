/*
 * Gson deserializer mapping a JSON integer to the NERoomLiveState constant with the same
 * getValue(), through one shared INSTANCE. Unknown or missing values throw
 * IllegalArgumentException.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.api.NERoomLiveState;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public final class LiveStateDeserializer
    implements JsonDeserializer<NERoomLiveState> {
  private LiveStateDeserializer() {}

  public static final LiveStateDeserializer INSTANCE =
      new LiveStateDeserializer();

  @Override
  public NERoomLiveState deserialize(
      JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // A null element gives a null intValue, which the match test rejects, so the throw below is
    // reached.
    Integer intValue = json != null ? json.getAsInt() : null;
    for (NERoomLiveState v : NERoomLiveState.values()) {
      int vInt = v.getValue();
      // The first constant whose getValue() equals intValue wins; for example 0 returns the state
      // whose value is 0.
      if (intValue != null && vInt == intValue) {
        return v;
      }
    }
    throw new IllegalArgumentException("Unknown NELiveLayout " + intValue + "!");
  }
}
