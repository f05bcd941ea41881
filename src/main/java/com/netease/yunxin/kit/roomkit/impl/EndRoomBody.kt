/*
 * Asks the server to end the room; when forced, the local room first shuts down with the
 * self-leave reason.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

/**
 * end room process
 */
internal suspend fun RoomContextImpl.endRoomBody(isForce: Boolean): NEResult<Unit> {
    if (isForce) {
        shutdown(NERoomEndReason.LEAVE_BY_SELF)
    }
    // The repository's result is returned whether or not the forced shutdown ran.
    return roomRepository.endRoom(roomUuid)
}
