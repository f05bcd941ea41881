/*
 * Converts RoomKit SDK objects (role parameters, roles, members, chat messages and room end
 * reasons) into the Pigeon types and strings sent to Flutter. Member conversion nests role
 * conversion, which in turn nests role-parameter conversion. Chat message conversion calls
 * buildMessageAttachment for file and image messages. Int fields are widened with toLong before
 * being handed to the Pigeon builders.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoleParams
import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatFileMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatImageMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole

/**
 * Audio, video and screen are each converted only when present. A missing one stays null in the
 * result rather than being filled with defaults.
 */
fun NERoleParams.mapToRoleParams(): Pigeon.RoleParams {
    return Pigeon.RoleParams.Builder()
        .setAudio(
            audio?.let {
                Pigeon.RoleAudioParams.Builder()
                    .setProfile(it.profile)
                    .setScenario(it.scenario)
                    .build()
            }
        )
        .setVideo(
            video?.let {
                Pigeon.RoleVideoParams.Builder()
                    .setWidth(it.width.toLong())
                    .setHeight(it.height.toLong())
                    .setFps(it.fps.toLong())
                    .build()
            }
        )
        .setScreen(
            screen?.let {
                Pigeon.RoleScreenParams.Builder()
                    .setVideoProfile(it.videoProfile)
                    .setFps(it.fps.toLong())
                    .build()
            }
        )
        .build()
}

fun NERoomRole.mapToRoomRole(): Pigeon.RoomRole {
    return Pigeon.RoomRole.Builder()
        .setHide(hide)
        .setLimit(limit.toLong())
        .setName(name)
        .setParams(params?.mapToRoleParams())
        .build()
}

/**
 * clientType is sent by its enum constant name. The role goes through mapToRoomRole, which
 * includes its params when they are set.
 */
fun NERoomMember.mapToRoomMember(): Pigeon.RoomMember {
    return Pigeon.RoomMember.Builder()
        .setUuid(uuid)
        .setName(name)
        .setAvatar(avatar)
        .setRole(role.mapToRoomRole())
        .setIsAudioOn(isAudioOn)
        .setIsVideoOn(isVideoOn)
        .setIsInChatroom(isInChatroom)
        .setIsInRtcChannel(isInRtcChannel)
        .setIsSharingScreen(isSharingScreen)
        .setIsSharingWhiteboard(isSharingWhiteboard)
        .setProperties(properties)
        .setClientType(clientType.name)
        .build()
}

fun buildMessageAttachment(msg: NERoomChatFileMessage): Pigeon.RoomMessageAttachment {
    return Pigeon.RoomMessageAttachment.Builder()
        .setDisplayName(msg.displayName)
        .setExtension(msg.extension)
        .setPath(msg.path)
        .setThumbPath(msg.thumbPath)
        .setMd5(msg.md5)
        .setUrl(msg.url)
        .setSize(msg.size)
        .apply {
            // Only image messages carry dimensions, so for plain file messages width and height
            // are left unset on the builder.
            if (msg is NERoomChatImageMessage) {
                setWidth(msg.width.toLong())
                setHeight(msg.height.toLong())
            }
        }
        .build()
}

/**
 * The type is first set to the SDK messageType name and then overwritten for the four known
 * subclasses. Any other message keeps that name and gets neither content nor attachment.
 */
fun NERoomChatMessage.mapToRoomMessage(): Pigeon.RoomMessage {
    return Pigeon.RoomMessage.Builder()
        .setUuid(messageUuid)
        .setType(messageType.name)
        .setToAccounts(toUserUuidList)
        .setFromAccount(fromUserUuid)
        .setFromNick(fromNick)
        .setTime(time)
        .apply {
            when (val message = this@mapToRoomMessage) {
                is NERoomChatTextMessage -> {
                    setType("text")
                    setContent(message.text)
                }
                is NERoomChatCustomMessage -> {
                    setType("custom")
                    setContent(message.attachStr)
                }
                is NERoomChatImageMessage -> {
                    // The image branch must stay before the file branch. An image message is also
                    // an NERoomChatFileMessage, since it is passed to buildMessageAttachment, so
                    // with the branches swapped images would be reported as "file".
                    setType("image")
                    setAttachment(buildMessageAttachment(message))
                }
                is NERoomChatFileMessage -> {
                    setType("file")
                    setAttachment(buildMessageAttachment(message))
                }
            }
        }
        .build()
}

/**
 * Returns fixed literals rather than enum constant names. For example, KICK_BY_SELF gives
 * "selfKick" and ALL_MEMBERS_OUT gives "allMemberOut", so a constant's name cannot stand in for
 * its string.
 */
fun stringifyRoomEndReason(reason: NERoomEndReason): String {
    return when (reason) {
        NERoomEndReason.LEAVE_BY_SELF -> "leaveBySelf"
        NERoomEndReason.SYNC_DATA_ERROR -> "syncDataError"
        NERoomEndReason.KICK_OUT -> "kickOut"
        NERoomEndReason.KICK_BY_SELF -> "selfKick"
        NERoomEndReason.CLOSE_BY_MEMBER -> "closeByMember"
        NERoomEndReason.END_OF_LIFE -> "endOfLife"
        NERoomEndReason.ALL_MEMBERS_OUT -> "allMemberOut"
        NERoomEndReason.CLOSE_BY_BACKEND -> "closeByBackend"
        NERoomEndReason.LOGIN_STATE_ERROR -> "loginStateError"
        NERoomEndReason.END_OF_RTC -> "endOfRtc"
        NERoomEndReason.UNKNOWN -> "unknown"
    }
}
