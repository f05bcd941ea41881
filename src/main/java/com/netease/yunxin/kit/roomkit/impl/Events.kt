/*
 * Name constants for RoomKit report events. Event IDs carry a "RoomKit_" prefix. Step names, type
 * values and params keys are plain strings used inside those events.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object Events {

    /**
     * Builds an ID the same way as the constants; for example, eventId("login") gives
     * "RoomKit_login", which equals LOGIN.
     */
    fun eventId(name: String) = "RoomKit_" + name

    const val INITIALIZE = "RoomKit_initialize"

    const val LOGIN = "RoomKit_login"
    /**
     * Step and login-type names carry no prefix, unlike the event IDs.
     */
    const val LOGIN_STEP_FETCH_ACCOUNT_INFO = "account_info"
    const val LOGIN_STEP_IM_LOGIN = "im_login"
    const val LOGIN_TYPE_STATIC_TOKEN = "static_token"
    const val LOGIN_TYPE_DYNAMIC_TOKEN = "dynamic_token"
    const val LOGIN_TYPE_BY_IM = "IM"

    const val MUTE_AV = "RoomKit_mute_av"
    const val MUTE_AV_STEP_SERVER_MUTE = "server_mute"
    const val MUTE_AV_STEP_RTC_MUTE = "rtc_mute"

    const val JOIN_RTC = "RoomKit_join_rtc"
    const val JOIN_RTC_STEP_FETCH_TOKEN = "fetch_token"
    const val JOIN_RTC_STEP_JOIN_CHANNEL = "join_channel"

    const val CREATE_ROOM = "RoomKit_create_room"
    const val JOIN_ROOM = "RoomKit_join_room"
    const val ROOM_END = "RoomKit_room_end"
    const val ROOM_END_STEP_SERVER_LEAVE = "server_leave"
    const val ROOM_END_STEP_SERVER_END = "server_end"
    const val ROOM_END_STEP_CLEANUP = "cleanup"

    const val AV_STATE_CHANGED = "RoomKit_av_state_changed"
    /**
     * Audio and video type values that sit beside the av-state-changed event.
     */
    const val AV_TYPE_AUDIO = "audio"
    const val AV_TYPE_VIDEO = "video"


    /**
     * Keys for the entries in an event's params map.
     */
    const val PARAMS_REASON = "reason"
    const val PARAMS_ACCOUNT = "account"
    const val PARAMS_TYPE = "type"
    const val PARAMS_MUTE = "mute"
    const val PARAMS_RTC_UID = "rtcUid"
    const val PARAMS_RTC_CHANNEL_ID = "channelId"
    const val PARAMS_ROOM_UUID = "roomUuid"
    const val PARAMS_ROOM_TEMPLATE_ID = "templateId"
    const val PARAMS_ROOM_ARCHIVE_ID = "roomArchiveId"
    const val PARAMS_ROOM_DURATION = "roomDuration"
}
