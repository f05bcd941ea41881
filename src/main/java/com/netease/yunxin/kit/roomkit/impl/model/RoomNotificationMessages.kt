/*
 * Immutable chat notification holding the sender, any recipients, the event type, the operator and
 * the affected members. As a data class, it compares and hashes by its constructor fields.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatNotificationMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember

internal data class RoomNotificationMessages(
    override val messageUuid: String,
    override val fromUserUuid: String,
    override val fromNick: String,
    override val toUserUuidList: List<String>?,
    override val time: Long,
    override val eventType: NERoomChatEventType,
    override val operateBy: NERoomMember?,
    override val members: List<NERoomMember>?
) : NERoomChatNotificationMessage {
    /**
     * Every instance gets this value, and it sits outside the constructor, so data-class equality
     * and copy() ignore it.
     */
    override val messageType: NERoomChatMessageType = NERoomChatMessageType.NOTIFACATION
}
