/*
 * Gson deserializer mapping a JSON integer to the NERoomLiveLayout constant with the same
 * getValue(), through one shared INSTANCE. Numbers with no matching constant throw
 * IllegalArgumentException.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public final class LiveLayoutDeserializer
    implements JsonDeserializer<NERoomLiveLayout> {
  /**
   * Private constructor, so INSTANCE is the only object that gets registered with Gson.
   */
  private LiveLayoutDeserializer() {}

  public static final LiveLayoutDeserializer INSTANCE =
      new LiveLayoutDeserializer();

  @Override
  public NERoomLiveLayout deserialize(
      JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // When json is null, intValue stays null, nothing matches, and the method throws.
    Integer intValue = json != null ? json.getAsInt() : null;
    for (NERoomLiveLayout v : NERoomLiveLayout.values()) {
      int vInt = v.getValue();
      // Returns the first constant whose getValue() equals the number, for example 1 gives that
      // constant.
      if (intValue != null && vInt == intValue) {
        return v;
      }
    }
    throw new IllegalArgumentException("Unknown NELiveLayout " + intValue + "!");
  }
}
