/*
 * Suspending request that deletes the local member's video stream on the room server. It sends the
 * room and user uuids from the controller and the action sequence given at construction, logs the
 * short form of the result, and returns that result unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class MuteMyVideoStreamRequest(
  private val impl: RtcControllerImpl,
  private val sequence: Int,
) {
  suspend operator fun invoke(): NEResult<Unit> {
    return impl.retrofitRoomService
      .deleteMemberStream(
        impl.roomUuid,
        impl.userUuid,
        "video",
        sequence,
      )
      .also { RoomLog.i("RtcControllerImpl", "muteMyVideo: ${it.toShortString()}") }
  }
}
