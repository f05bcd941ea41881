package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.yunxin.kit.roomkit.api.NERoomListener

/**
 * Delivers the sender uid and SEI message text to each listener.
 */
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
    /**
     * If no member matches the sender id, or it has no user uuid, the message is dropped silently.
     */
    override fun invoke(listener: NERoomListener) {
        val senderRtcUid = senderRtcId.toString()
        // The map is keyed by the string form of the numeric RTC id, so the Long is converted
        // first.
        val sender = owner.roomData.rtcId2members[senderRtcUid]
        sender?.userUuid?.let { uuid ->
            listener.onRtcRecvSEIMsg(
                uuid,
                seiMsg
            )
        }
    }
}
