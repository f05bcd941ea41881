/*
 * A base class for room listeners in which every NERoomListener callback overridden here has an
 * empty body. A subclass can therefore override only the events it cares about and silently ignore
 * the rest. Because the class is open rather than abstract, it can also be instantiated directly
 * as a listener that does nothing.
 */
package com.netease.yunxin.kit.roomkit.api

import android.net.Uri

import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

open class NERoomListenerAdapter : NERoomListener {

    override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
    }

    /**
     * A progress ratio is transferred divided by total, so 512 of 2048 gives 25%. Check that total
     * is not zero before dividing.
     */
    override fun onChatroomMessageAttachmentProgress(
        messageUuid: String,
        transferred: Long,
        total: Long
    ) {
    }

    override fun onMemberJoinChatroom(members: List<NERoomMember>) {
    }

    override fun onMemberLeaveChatroom(members: List<NERoomMember>) {
    }

    override fun onMemberJoinRoom(members: List<NERoomMember>) {
    }

    override fun onMemberLeaveRoom(members: List<NERoomMember>) {
    }

    override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
    }

    override fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {
    }

    override fun onMemberNameChanged(member: NERoomMember, name: String) {
    }

    /**
     * Both roles are passed, so an override can compare them without keeping its own copy of the
     * previous role.
     */
    override fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
    }

    /**
     * operateBy is nullable, so overrides must handle a change that comes with no operating
     * member.
     */
    override fun onMemberAudioMuteChanged(
        member: NERoomMember,
        mute: Boolean,
        operateBy: NERoomMember?,
    ) {
    }

    override fun onMemberVideoMuteChanged(
        member: NERoomMember,
        mute: Boolean,
        operateBy: NERoomMember?,
    ) {
    }

    override fun onMemberScreenShareStateChanged(
        member: NERoomMember,
        screenSharing: Boolean,
        operateBy: NERoomMember?,
    ) {
    }

    override fun onMemberWhiteboardStateChanged(
        member: NERoomMember,
        whiteboardOpened: Boolean,
        operateBy: NERoomMember?
    ) {
    }

    override fun onMemberPropertiesChanged(
        member: NERoomMember,
        properties: MutableMap<String, String>
    ) {
    }

    override fun onMemberPropertiesDeleted(member: NERoomMember, properties: MutableMap<String, String>) {
    }

    override fun onRoomPropertiesChanged(properties: MutableMap<String, String>) {
    }

    override fun onRoomPropertiesDeleted(properties: MutableMap<String, String>) {
    }

    override fun onRoomLockStateChanged(lock: Boolean) {
    }

    override fun onRoomEnded(reason: NERoomEndReason) {
    }

    override fun onRoomLiveStateChanged(state: NERoomLiveState) {
    }

    override fun onRoomRemainingSecondsRenewed(remainingSeconds: Long) {
    }

    override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
    }

    override fun onRtcChannelError(code: Int) {
    }

    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    }

    override fun onRtcLastmileQuality(quality: Int) {
    }

    override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {
    }

    override fun onRtcLocalAudioVolumeIndication(volume: Int, isSpeaking: Boolean) {
    }

    /**
     * Delivers a volume entry for each member together with one combined totalVolume.
     */
    override fun onRtcRemoteAudioVolumeIndication(
        volumes: List<NEMemberVolumeInfo>,
        totalVolume: Int
    ) {
    }

    override fun onRtcRecvSEIMsg(uuid: String, seiMsg: String) {
    }

    /**
     * effectId is a Long here, but onAudioEffectFinished passes an Int, so code that matches the
     * two events must convert between them.
     */
    override fun onAudioEffectTimestampUpdate(effectId: Long, timeStampMS: Long) {
    }

    override fun onAudioEffectFinished(effectId: Int) {
    }

    override fun onAudioMixingStateChanged(reason: Int) {
    }

    override fun onWhiteboardError(code: Int, message: String) {
    }

    /**
     * This empty body never invokes callback. An override that shows a chooser must answer through
     * it, and its value type admits null as well as an array of Uri.
     */
    override fun onWhiteboardShowFileChooser(
        types: Array<out String>,
        callback: NEValueCallback<Array<Uri>?>
    ) {
    }
}
