/*
 * Wraps an end reason as a function that calls onRoomEnded with that reason on whichever listener
 * it is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RoomEndedAction(
    private val reason: NERoomEndReason
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onRoomEnded(reason)
    }

}
