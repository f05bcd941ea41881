/*
 * Turns string settings into the integer codes for RTC audio profile, audio scenario, role and
 * video profile, and maps a requested fps to a supported frame-rate constant. Unknown or null keys
 * fall back to fixed defaults instead of failing. It also creates the EglBase instance and holds a
 * log level that rejects negative values.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig.NERtcVideoFrameRate
import com.netease.lava.webrtc.EglBase

object RtcUtils {
  private val audioProfiles: Map<String, Int> =
    mapOf(
      "DEFAULT" to 0,
      "STANDARD" to 1,
      "STANDARD_EXTEND" to 2,
      "MIDDLE_QUALITY" to 3,
      "MIDDLE_QUALITY_STEREO" to 4,
      "HIGH_QUALITY" to 5,
      "HIGH_QUALITY_STEREO" to 6
    )

  private val audioScenarios: Map<String, Int> =
    mapOf(
      "DEFAULT" to 0,
      "SPEECH" to 1,
      "MUSIC" to 2,
      "CHATROOM" to 3
    )

  private val videoProfiles: Map<String, Int> =
    mapOf(
      "LOW" to 1,
      "STANDARD" to 2,
      "HD720P" to 3,
      "HD1080P" to 4
    )

  private val fpsCandidates: List<NERtcVideoFrameRate> =
    listOf(
      NERtcVideoFrameRate.FRAME_RATE_FPS_30,
      NERtcVideoFrameRate.FRAME_RATE_FPS_24,
      NERtcVideoFrameRate.FRAME_RATE_FPS_15,
      NERtcVideoFrameRate.FRAME_RATE_FPS_10,
      NERtcVideoFrameRate.FRAME_RATE_FPS_7,
      NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
    )

  /**
   * Starts at 2; a negative assignment is ignored, so the previous level stays in effect.
   */
  internal var logLevel: Int = 2
    set(value) {
      if (value >= 0) field = value
    }

  fun createEglBase(): EglBase {
    return EglBase.create()
  }

  fun getRtcAudioProfile(profile: String?): Int {
    return audioProfiles[profile] ?: 0
  }

  fun getRtcAudioScenario(scenario: String?): Int {
    return audioScenarios[scenario] ?: 0
  }

  fun getRtcRole(role: String?): Int {
    // The match is exact and case-sensitive, so "Audience", null or any other value yields 0.
    return if ("audience" == role) 1 else 0
  }

  // Picks the highest candidate frame rate that does not exceed the requested fps
  fun getRtcVideoFrameRate(fps: Int): NERtcVideoFrameRate {
    // The candidates are scanned from highest to lowest, so order matters. A request below every
    // candidate's value falls back to FRAME_RATE_FPS_DEFAULT.
    return fpsCandidates.firstOrNull { fps >= it.value }
      ?: NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
  }

  fun getRtcVideoProfile(profile: String?): Int {
    // An unknown or null profile gives 2, the "STANDARD" entry, unlike the audio lookups, which
    // fall back to 0.
    return videoProfiles[profile] ?: 2
  }
}
