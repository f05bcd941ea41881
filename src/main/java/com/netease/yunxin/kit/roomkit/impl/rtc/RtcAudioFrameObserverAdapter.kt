/*
 * Relays audio frames from the RTC engine's observer callbacks to a room-level observer,
 * converting each frame with toRoomKitRtcAudioFrame before handing it on. Per-user callbacks first
 * map the numeric RTC uid to the member's userUuid through roomData, while mixed, playback and
 * record frames pass straight through.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.impl.model.RoomData

internal class RtcAudioFrameObserverAdapter(
  private val delegate: NERoomRtcAudioFrameObserver,
  private val roomData: RoomData
) : NERtcAudioFrameObserver {
  /**
   * Every callback here converts the frame first, so the delegate never receives an
   * NERtcAudioFrame.
   */
  override fun onMixedAudioFrame(audioFrame: NERtcAudioFrame) {
    delegate.onMixedAudioFrame(audioFrame.toRoomKitRtcAudioFrame())
  }

  override fun onPlaybackAudioFrameBeforeMixingWithUserID(
    uid: Long,
    audioFrame: NERtcAudioFrame
  ) {
    // Calls the three-argument overload with channelId 0, so both overloads share one uid lookup.
    this.onPlaybackAudioFrameBeforeMixingWithUserID(uid, audioFrame, 0)
  }

  override fun onPlaybackAudioFrameBeforeMixingWithUserID(
    uid: Long,
    audioFrame: NERtcAudioFrame,
    channelId: Long
  ) {
    // A uid with no member in roomData, or a member without userUuid, drops the frame silently.
    val member = roomData.getMember(uid)
    member?.userUuid?.let { uu ->
      delegate.onPlaybackAudioFrameBeforeMixingWithUserID(uu, audioFrame.toRoomKitRtcAudioFrame())
    }
  }

  override fun onPlaybackFrame(audioFrame: NERtcAudioFrame) {
    delegate.onPlaybackFrame(audioFrame.toRoomKitRtcAudioFrame())
  }

  /**
   * The channelId is accepted but never passed on; the delegate gets only the userUuid and the
   * converted frame.
   */
  override fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
    uid: Long,
    audioFrame: NERtcAudioFrame,
    channelId: Long
  ) {
    val member = roomData.getMember(uid)
    member?.userUuid?.let { uu ->
      delegate.onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
        uu,
        audioFrame.toRoomKitRtcAudioFrame()
      )
    }
  }

  override fun onRecordFrame(audioFrame: NERtcAudioFrame) {
    delegate.onRecordFrame(audioFrame.toRoomKitRtcAudioFrame())
  }

  override fun onRecordSubStreamAudioFrame(audioFrame: NERtcAudioFrame) {
    delegate.onRecordSubStreamAudioFrame(audioFrame.toRoomKitRtcAudioFrame())
  }
}
