package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType

/**
 * 本端成员：成员状态之外，还持有加入房间时拿到的音视频与白板凭证
 */
internal class LocalRoomMemberImpl(
    uuid: String,
    name: String,
    avatar: String?,
    role: RoomRole,
    isAudioOn: Boolean,
    isVideoOn: Boolean,
    isInRtcChannel: Boolean,
    isInChatroom: Boolean,
    isSharingScreen: Boolean,
    isSharingWhiteboard: Boolean,
    rtcUid: String?,
    val rtcToken: String?,
    val rtcKey: String?,
    val whiteboardAuth: WhiteBoardAuth?,
    extraProperties: Map<String, NERoomPropertyValue>?,
    clientType: NEClientType
) : RoomMemberImpl(
    userUuid = uuid,
    rtcUid = rtcUid,
    userName = name,
    avatar = avatar,
    role = role,
    isAudioOn = isAudioOn,
    isVideoOn = isVideoOn,
    isInRtcChannelOnServerSide = isInRtcChannel,
    isInChatroom = isInChatroom,
    isSharingScreen = isSharingScreen,
    isSharingWhiteboard = isSharingWhiteboard,
    rawProperties = extraProperties,
    clientType = clientType
)
