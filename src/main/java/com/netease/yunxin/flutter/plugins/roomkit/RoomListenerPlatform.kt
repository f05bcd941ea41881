/*
 * Forwards room SDK listener callbacks for one room to the Flutter side as Pigeon events sent
 * through the event sink. Each override builds an event object stamped with the constructor's
 * roomUuid and converts SDK values along the way: Int values become Long, member objects become
 * uuid lists or mapped members, and mute flags are inverted into isOn. Every event goes out with
 * one shared reply. When eventSink is null, every callback does nothing. The whiteboard file
 * chooser is the only callback whose reply carries data back into the SDK.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.net.Uri
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import java.io.File

/**
 * Room event listener.
 */
internal class RoomListenerPlatform(
    private val roomUuid: String,
    private val eventSink: Pigeon.RoomEventSink?
) : NERoomListenerAdapter() {

    /**
     * One reply instance shared by every callback except the file chooser. Its body ignores the
     * result, so sending an event never waits on or reacts to the Flutter side.
     */
    private val reply = Pigeon.RoomEventSink.Reply<Void> {}

    override fun onAudioMixingStateChanged(state: Int) {
        // The state code travels in the generic arg1 slot, widened to Long because that is the
        // type the builder's numeric arguments take.
        eventSink?.onAudioMixingStateChanged(Pigeon.CommonEvent.Builder()
            .setRoomUuid(roomUuid)
            .setArg1(state.toLong())
            .build(), reply)
    }

    /**
     * transferred and total are forwarded unchanged as the event's two numeric arguments, keyed by
     * messageUuid in sArg1.
     */
    override fun onChatroomMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long) {
        eventSink?.onChatroomMessageAttachmentProgress(Pigeon.CommonEvent.Builder()
            .setRoomUuid(roomUuid)
            .setSArg1(messageUuid)
            .setArg1(transferred)
            .setArg2(total)
            .build(), reply)
    }

    override fun onMemberAudioMuteChanged(member: NERoomMember, muted: Boolean, operator: NERoomMember?) {
        // isOn is the inverse of muted, so muted=true is sent as isOn=false. A null operator
        // leaves operateUuid null.
        eventSink?.onMemberAudioMuteChanged(Pigeon.MemberToggleEvent.Builder()
            .setRoomUuid(roomUuid)
            .setOperateUuid(operator?.uuid)
            .setUserUuid(member.uuid)
            .setIsOn(!muted)
            .build(), reply)
    }

    override fun onMemberJoinChatroom(members: List<NERoomMember>) {
        // Only the members' uuids are sent here, unlike onMemberJoinRoom, which sends full mapped
        // member objects. An empty list is still sent as an event with no uuids.
        eventSink?.onMemberJoinChatroom(Pigeon.MembersEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUuids(members.map { it.uuid })
            .build(), reply)
    }

    override fun onMemberJoinRoom(members: List<NERoomMember>) {
        // Each member is converted with mapToRoomMember and set through setMembers rather than
        // setUuids, so the Flutter side receives full member data for room joins.
        eventSink?.onMemberJoinRoom(Pigeon.MembersEvent.Builder()
            .setRoomUuid(roomUuid)
            .setMembers(members.map { mapToRoomMember(it) })
            .build(), reply)
    }

    override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
        eventSink?.onMemberJoinRtcChannel(Pigeon.MembersEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUuids(members.map { it.uuid })
            .build(), reply)
    }

    override fun onMemberLeaveChatroom(members: List<NERoomMember>) {
        eventSink?.onMemberLeaveChatroom(Pigeon.MembersEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUuids(members.map { it.uuid })
            .build(), reply)
    }

    override fun onMemberLeaveRoom(members: List<NERoomMember>) {
        // Leaving the room sends uuids only, in contrast with the full member objects sent on
        // join.
        eventSink?.onMemberLeaveRoom(Pigeon.MembersEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUuids(members.map { it.uuid })
            .build(), reply)
    }

    override fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {
        eventSink?.onMemberLeaveRtcChannel(Pigeon.MembersEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUuids(members.map { it.uuid })
            .build(), reply)
    }

    override fun onMemberNameChanged(member: NERoomMember, name: String) {
        // The member is identified by userUuid, and the new name travels in the string slot sArg1.
        eventSink?.onMemberNameChanged(Pigeon.CommonEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUserUuid(member.uuid)
            .setSArg1(name)
            .build(), reply)
    }

    override fun onMemberPropertiesChanged(member: NERoomMember, properties: MutableMap<String, String>) {
        // The properties map is passed to the builder as received, with no copying or filtering
        // here.
        eventSink?.onMemberPropertiesChanged(Pigeon.PropertyEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUserUuid(member.uuid)
            .setProperties(properties)
            .build(), reply)
    }

    override fun onMemberPropertiesDeleted(member: NERoomMember, properties: MutableMap<String, String>) {
        // Deletions use the same PropertyEvent shape as changes. The two are told apart only by
        // which sink method is called.
        eventSink?.onMemberPropertiesDeleted(Pigeon.PropertyEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUserUuid(member.uuid)
            .setProperties(properties)
            .build(), reply)
    }

    override fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
        // oldRole is dropped. Only the new role, converted through mapToRoomRole, reaches the
        // Flutter side.
        eventSink?.onMemberRoleChanged(Pigeon.MemberRoleChangeEvent.Builder()
            .setRoomUuid(roomUuid)
            .setRole(mapToRoomRole(newRole))
            .setUserUuid(member.uuid)
            .build(), reply)
    }

    override fun onMemberScreenShareStateChanged(member: NERoomMember, isOn: Boolean, operator: NERoomMember?) {
        // Unlike the mute callbacks, isOn is passed through unchanged because the SDK already
        // reports it as an on state.
        eventSink?.onMemberScreenShareStateChanged(Pigeon.MemberToggleEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUserUuid(member.uuid)
            .setOperateUuid(operator?.uuid)
            .setIsOn(isOn)
            .build(), reply)
    }

    override fun onMemberVideoMuteChanged(member: NERoomMember, muted: Boolean, operator: NERoomMember?) {
        // Video follows the same inversion as audio: muted=false becomes isOn=true.
        eventSink?.onMemberVideoMuteChanged(Pigeon.MemberToggleEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUserUuid(member.uuid)
            .setOperateUuid(operator?.uuid)
            .setIsOn(!muted)
            .build(), reply)
    }

    override fun onMemberWhiteboardStateChanged(member: NERoomMember, isOn: Boolean, operator: NERoomMember?) {
        // The SDK's whiteboard state is sent through the sink method named
        // onMemberWhiteboardShareStateChanged.
        eventSink?.onMemberWhiteboardShareStateChanged(Pigeon.MemberToggleEvent.Builder()
            .setRoomUuid(roomUuid)
            .setUserUuid(member.uuid)
            .setOperateUuid(operator?.uuid)
            .setIsOn(isOn)
            .build(), reply)
    }

    override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
        // Each chat message is converted individually with mapToRoomMessage, keeping the SDK's
        // order.
        eventSink?.onReceiveChatroomMessages(Pigeon.RoomMessageEvent.Builder()
            .setRoomUuid(roomUuid)
            .setMessages(messages.map { mapToRoomMessage(it) })
            .build(), reply)
    }

    override fun onRoomEnded(reason: NERoomEndReason) {
        // This event is sent without an event object. The room uuid and the reason are passed as
        // direct arguments, with the reason converted to a string by stringifyRoomEndReason.
        eventSink?.onRoomEnd(roomUuid, stringifyRoomEndReason(reason), reply)
    }

    override fun onRoomLiveStateChanged(state: NERoomLiveState) {
        // The live state's own value field is sent rather than its enum ordinal.
        eventSink?.onRoomLiveStateChanged(Pigeon.CommonEvent.Builder()
            .setRoomUuid(roomUuid)
            .setArg1(state.value.toLong())
            .build(), reply)
    }

    override fun onRoomLockStateChanged(isOn: Boolean) {
        eventSink?.onRoomLockStateChanged(Pigeon.RoomToggleEvent.Builder()
            .setRoomUuid(roomUuid)
            .setIsOn(isOn)
            .build(), reply)
    }

    override fun onRoomPropertiesChanged(properties: MutableMap<String, String>) {
        eventSink?.onRoomPropertiesChanged(Pigeon.PropertyEvent.Builder()
            .setRoomUuid(roomUuid)
            .setProperties(properties)
            .build(), reply)
    }

    override fun onRoomPropertiesDeleted(properties: MutableMap<String, String>) {
        eventSink?.onRoomPropertiesDeleted(Pigeon.PropertyEvent.Builder()
            .setRoomUuid(roomUuid)
            .setProperties(properties)
            .build(), reply)
    }

    override fun onRoomRemainingSecondsRenewed(seconds: Long) {
        // The renewed remaining time is passed directly as a Long of seconds, with no wrapping
        // event object.
        eventSink?.onRoomRemainingSecondsRenewed(roomUuid, seconds, reply)
    }

    override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
        // The device is sent as its enum ordinal, so the number depends on NEAudioOutputDevice's
        // declaration order. The first declared constant is sent as 0, and reordering the
        // constants changes what the Flutter side receives.
        eventSink?.onRtcAudioOutputDeviceChanged(Pigeon.CommonEvent.Builder()
            .setRoomUuid(roomUuid)
            .setArg1(device.ordinal.toLong())
            .build(), reply)
    }

    override fun onRtcChannelError(code: Int) {
        // The RTC error code travels in arg1, and no message string accompanies it.
        eventSink?.onRtcChannelError(Pigeon.CommonEvent.Builder()
            .setRoomUuid(roomUuid)
            .setArg1(code.toLong())
            .build(), reply)
    }

    override fun onRtcLocalAudioVolumeIndication(volume: Int, enableVad: Boolean) {
        // The SDK's local volume callback maps to the sink method
        // onLocalAudioVolumeIndicationwithVad. The volume is widened to Long, and the VAD flag is
        // passed as is.
        eventSink?.onLocalAudioVolumeIndicationwithVad(Pigeon.LocalVolumeEvent.Builder()
            .setRoomUuid(roomUuid)
            .setVolume(volume.toLong())
            .setEnableVad(enableVad)
            .build(), reply)
    }

    override fun onRtcRecvSEIMsg(uuid: String, seiMsg: String) {

    }

    override fun onRtcRemoteAudioVolumeIndication(volumes: List<NEMemberVolumeInfo>, totalVolume: Int) {
        // One MemberVolumeInfo is built per remote entry, each volume widened to Long. totalVolume
        // is carried separately at the event level.
        eventSink?.onRtcAudioVolumeIndication(Pigeon.RtcVolumeEvent.Builder()
            .setRoomUuid(roomUuid)
            .setTotalVolume(totalVolume.toLong())
            .setVolumes(volumes.map { Pigeon.MemberVolumeInfo.Builder()
                .setUserUuid(it.userUuid)
                .setVolume(it.volume.toLong())
                .build() }.toList())
            .build(), reply)
    }

    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
        // The enabled flag and the numeric reason are forwarded together, so the Flutter side
        // receives both values from a single event.
        eventSink?.onRtcVirtualBackgroundSourceEnabled(Pigeon.RtcVirtualBackgroundSourceEvent.Builder()
            .setRoomUuid(roomUuid)
            .setEnabled(enabled)
            .setReason(reason.toLong())
            .build(), reply)
    }

    override fun onWhiteboardError(code: Int, message: String) {
        // The error code goes in arg1 and the message text in sArg1, both in the same CommonEvent.
        eventSink?.onWhiteboardError(Pigeon.CommonEvent.Builder()
            .setRoomUuid(roomUuid)
            .setArg1(code.toLong())
            .setSArg1(message)
            .build(), reply)
    }

    override fun onWhiteboardShowFileChooser(types: Array<out String>, callback: NEValueCallback<Array<Uri>?>) {
        // This is the only callback that passes its own reply. The Flutter side answers with one
        // path string or null. A path such as "/data/x.png" is wrapped into a one-element array
        // holding that file's Uri. A null answer gives the SDK callback null, and no array is
        // built in that case.
        eventSink?.onWhiteboardShowFileChooser(Pigeon.WhiteboardShowFileChooserTypeEvent.Builder()
            .setRoomUuid(roomUuid)
            .setTypes(types.toList())
            .build()) { paths ->
            callback.onReceiveValue(paths?.let { arrayOf(Uri.fromFile(File(it))) })
        }
    }
}
