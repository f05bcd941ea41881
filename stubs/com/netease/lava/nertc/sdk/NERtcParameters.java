// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

/** Engine parameters by key. */
public class NERtcParameters {
    public static final Key<Boolean> KEY_AUDIO_AI_NS_ENABLE = new Key<>("key_audio_ai_ns_enable");
    public static final Key<Boolean> KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE = new Key<>("key_enable_report_volume_when_mute");
    public static final Key<String> KEY_VIDEO_ENCODE_MODE = new Key<>("key_video_encode_mode");
    public static final Key<String> KEY_VIDEO_DECODE_MODE = new Key<>("key_video_decode_mode");
    public static final Key<Boolean> KEY_SERVER_RECORD_AUDIO = new Key<>("key_server_record_audio");
    public static final Key<Boolean> KEY_SERVER_RECORD_VIDEO = new Key<>("key_server_record_video");

    final Map<String, Object> values = new HashMap<>();

    public <T> void set(Key<T> key, T value) {
        values.put(key.name(), value);
    }

    public static class Key<T> {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }

        public static Key<?> createSpecializedKey(String name) {
            return new Key<>(name);
        }
    }
}
