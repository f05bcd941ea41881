/*
 * Gives a mutable working copy of one member's state: the constructor copies each field from
 * origin, callers change the copy, and commit() writes the changes back into origin. Until
 * commit() runs, origin is not touched, because the operator records and the property holder are
 * new objects and not shared references.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType

internal class RoomMemberStatesEditor(private val origin: RoomMemberStatesHolder) : RoomMemberStatesHolder {
    override val uuid = origin.uuid
    override var name = origin.name
    override var avatar = origin.avatar
    override var role = origin.role
    /**
     * A new OperatorRecord filled with updateFrom, so changes to this record stay in the editor
     * until commit().
     */
    override val audioStateOperatorRecord = OperatorRecord().apply { updateFrom(origin.audioStateOperatorRecord) }
    override var isAudioOn = origin.isAudioOn
    override val videoStateOperatorRecord = OperatorRecord().apply { updateFrom(origin.videoStateOperatorRecord) }
    override var isVideoOn = origin.isVideoOn
    override var isInRtcChannelOnClientSide = origin.isInRtcChannelOnClientSide
    override var isInRtcChannelOnServerSide = origin.isInRtcChannelOnServerSide
    override var isInRtcChannel = origin.isInRtcChannel
    override var isInChatroom = origin.isInChatroom
    override val screenShareStateOperatorRecord =
        OperatorRecord().apply { updateFrom(origin.screenShareStateOperatorRecord) }
    override var isSharingScreen = origin.isSharingScreen
    override val whiteboardShareStateOperatorRecord =
        OperatorRecord().apply { updateFrom(origin.whiteboardShareStateOperatorRecord) }
    override var isSharingWhiteboard = origin.isSharingWhiteboard
    override var properties = origin.properties
    /**
     * Builds a new holder with a fresh NERoomPropertyValue for each entry. The change listener is
     * empty, so edits here notify nothing.
     */
    override val propertyHolder =
        PropertyHolder(origin.propertyHolder.value.mapValues { NERoomPropertyValue(it.value.value, it.value.time) }) { _, _, _ ->
        }
    override val clientType: NEClientType = origin.clientType

    /**
     * Plain fields are assigned on origin. Records and the property holder are merged with
     * updateFrom because they are vals on origin and cannot be reassigned.
     */
    fun commit() {
        origin.name = name
        origin.avatar = avatar
        origin.role = role
        origin.audioStateOperatorRecord.updateFrom(audioStateOperatorRecord)
        origin.isAudioOn = isAudioOn
        origin.videoStateOperatorRecord.updateFrom(videoStateOperatorRecord)
        origin.isVideoOn = isVideoOn
        origin.isInRtcChannelOnServerSide = isInRtcChannelOnServerSide
        origin.isInChatroom = isInChatroom
        origin.screenShareStateOperatorRecord.updateFrom(screenShareStateOperatorRecord)
        origin.isSharingScreen = isSharingScreen
        origin.whiteboardShareStateOperatorRecord.updateFrom(whiteboardShareStateOperatorRecord)
        origin.isSharingWhiteboard = isSharingWhiteboard
        origin.propertyHolder.updateFrom(propertyHolder)
    }
}
