/*
 * Delivers received SEI messages either unchanged to an RTC callback, or to a room listener after
 * mapping the sender's RTC id to a member uuid.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RecvSEIMsgNotifier(val userID: Long, val seiMsg: String) : (NERtcCallbackEx) -> Unit {
    override fun invoke(listener: NERtcCallbackEx) {
        listener.onRecvSEIMsg(userID, seiMsg)
    }
}

internal class RoomRecvSeiMsgNotifier(
    private val owner: RtcControllerImpl,
    private val senderRtcId: Long,
    private val seiMsg: String
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        val sender = owner.roomData.getMember(senderRtcId)
        // If no member matches the RTC id, or the member has no uuid, the room listener is not
        // called at all.
        sender?.userUuid?.let { uuid ->
            listener.onRtcRecvSEIMsg(
                uuid,
                seiMsg
            )
        }
    }
}
