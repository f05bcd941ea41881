package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class RecvSeiMsgNotifier(
    private val owner: RtcControllerImpl,
    private val senderRtcId: Long,
    private val seiMsg: String
) : (NERoomListener) -> Unit {
    /**
     * If no member matches the sender id, or it has no user uuid, the message is dropped silently.
     */
    override fun invoke(notifyListeners: NERoomListener) {
        val senderRtcUid = senderRtcId.toString()
        // The map is keyed by the string form of the numeric RTC id, so the Long is converted
        // first.
        val sender = owner.roomData.rtcId2members.get(senderRtcUid) as RoomMemberImpl?
        sender?.userUuid?.let { uuid ->
            notifyListeners.onRtcRecvSEIMsg(
                uuid,
                seiMsg
            )
        }
    }
}
