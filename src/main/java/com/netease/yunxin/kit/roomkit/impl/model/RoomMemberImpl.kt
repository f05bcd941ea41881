/*
 * Observable room member model. Each mutable state goes through ObservableState, whose callback
 * turns an old/new pair into a typed change event for notifyPropertyChanged from
 * PropertyChangeRegistry. Audio, video, screen-share and whiteboard events also carry what the
 * matching operator record gives for the new value. RTC presence is not set directly: it is
 * derived from separate server-side and client-side flags. Property edits reach listeners through
 * the PropertyHolder callback.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal open class RoomMemberImpl(
    val userUuid: String,
    val rtcUid: String?,
    userName: String,
    override var avatar: String? = null,
    role: RoomRole,
    isAudioOn: Boolean = false,
    isVideoOn: Boolean = false,
    isInRtcChannelOnServerSide: Boolean = false,
    isInChatroom: Boolean = false,
    isSharingScreen: Boolean = false,
    isSharingWhiteboard: Boolean = false,
    rawProperties: Map<String, NERoomPropertyValue>? = null,
    override val clientType: NEClientType = NEClientType.UNKNOWN
) : PropertyChangeRegistry<MemberPropertyChangeEvent>(), RoomMemberStatesHolder {

    companion object {
        private const val TAG = "RoomMember"
    }

    override var name: String by ObservableState(userName) { oldValue, newValue ->
        notifyPropertyChanged(UserNameChange(this, oldValue, newValue))
    }

    override var role: RoomRole by ObservableState(role) { oldValue, newValue ->
        notifyPropertyChanged(RoleChange(this, oldValue, newValue))
    }

    /**
     * The operator record is looked up when the setter fires, not when the delegate is built. So
     * referring to audioStateOperatorRecord, declared below, is fine here.
     */
    override var isAudioOn: Boolean by ObservableState(isAudioOn) { oldValue, newValue ->
        notifyPropertyChanged(
            AudioStateChange(
                this,
                oldValue,
                newValue,
                audioStateOperatorRecord.get(newValue)
            )
        )
    }

    override val audioStateOperatorRecord = OperatorRecord()

    override var isVideoOn: Boolean by ObservableState(isVideoOn) { oldValue, newValue ->
        notifyPropertyChanged(
            VideoStateChange(
                this,
                oldValue,
                newValue,
                videoStateOperatorRecord.get(newValue)
            )
        )
    }

    override val videoStateOperatorRecord = OperatorRecord()

    /**
     * This flag only logs and recomputes isInRtcChannel. For example, server true with client
     * false keeps isInRtcChannel false until the client side also turns true.
     */
    override var isInRtcChannelOnServerSide: Boolean by ObservableState(isInRtcChannelOnServerSide) { oldValue, newValue ->
        RoomLog.i(
            toShortString(),
            "member rtc channel state changed on server side: $oldValue -> $newValue"
        )
        updateIsInRtcChannelState()
    }

    /**
     * Starts false for every new member, so no member counts as in the channel until the client
     * side reports it.
     */
    override var isInRtcChannelOnClientSide: Boolean by ObservableState(false) { oldValue, newValue ->
        RoomLog.i(
            toShortString(),
            "member rtc channel state changed on client side: $oldValue -> $newValue"
        )
        updateIsInRtcChannelState()
    }

    /**
     * Written only by updateIsInRtcChannelState. Listeners hear RtcInOutStateChange from here, not
     * from the two source flags.
     */
    override var isInRtcChannel: Boolean by ObservableState(false) { oldValue, newValue ->
        notifyPropertyChanged(RtcInOutStateChange(this, oldValue, newValue))
    }

    /**
     * Must follow the isInRtcChannel declaration, since Kotlin runs initializers in textual order
     * and the setter needs its delegate already built. With the client flag false, the result is
     * false whatever the server flag says.
     */
    init {
        updateIsInRtcChannelState()
    }

    override var isInChatroom: Boolean by ObservableState(isInChatroom) { oldValue, newValue ->
        notifyPropertyChanged(ChatroomInOutStateChange(this, oldValue, newValue))
    }

    override var isSharingScreen: Boolean by ObservableState(isSharingScreen) { oldValue, newValue ->
        notifyPropertyChanged(
            ScreenShareStateChange(
                this,
                oldValue,
                newValue,
                screenShareStateOperatorRecord.get(newValue)
            )
        )
    }

    override val screenShareStateOperatorRecord = OperatorRecord()

    override var isSharingWhiteboard: Boolean by ObservableState(isSharingWhiteboard) { oldValue, newValue ->
        notifyPropertyChanged(
            WhiteboardShareStateChange(
                this,
                oldValue,
                newValue,
                whiteboardShareStateOperatorRecord.get(newValue)
            )
        )
    }

    override val whiteboardShareStateOperatorRecord = OperatorRecord()

    /**
     * Built from rawProperties, which may be null. Any change the holder reports, with its detail,
     * is re-emitted as MemberPropertyChange.
     */
    override val propertyHolder: PropertyHolder = PropertyHolder(rawProperties) { old, new, detail ->
        notifyPropertyChanged(MemberPropertyChange(this, old, new, detail))
    }

    /**
     * Each call returns a new editor bound to this member.
     */
    fun editor(): RoomMemberStatesEditor {
        return RoomMemberStatesEditor(this)
    }

    /**
     * Recomputed on every read. Each entry keeps only its string value and drops the time stored
     * in NERoomPropertyValue.
     */
    override val properties: Map<String, String>
        get() = propertyHolder.value.mapValues { it.value.value }

    // The member counts as in the RTC channel only when both server and client agree
    private fun updateIsInRtcChannelState() {
        isInRtcChannel = isInRtcChannelOnServerSide && isInRtcChannelOnClientSide
    }

    /**
     * Same value as userUuid, exposed under the interface name.
     */
    override val uuid: String = userUuid

    fun toShortString(): String {
        return "RoomMember($uuid, $name)"
    }
}
