package com.netease.yunxin.kit.roomkit.api

/**
 * 直播信息。
 *
 * 直播信息的数据模型。
 *
 * @param taskId 直播任务 ID。
 * @param pushUrl 主播推流 RTMP 地址。
 * @param pullHttpUrl 观众拉流 HTTP-FLV 地址。
 * @param pullRtmpUrl 观众拉流 RTMP 地址。
 * @param pullRtsUrl 观众 RTS 拉流地址。
 * @param pullHlsUrl 观众拉流 HLS 地址。
 * @param title 直播标题。
 * @param liveLayout 直播布局。
 * @param password 直播密码。
 * @param chatRoomId 直播聊天室 ID。
 * @param userUuidList 直播用户。
 * @param state 直播状态。
 * @param extensionConfig 扩展字段。
 * @param layoutCoordinateList 直播转码布局
 */
data class NERoomLiveInfo(
    val taskId: String?,
    val pushUrl: String?,
    val chatRoomId: String?,
    val pullHttpUrl: String?,
    val pullRtmpUrl: String?,
    val pullRtsUrl: String?,
    val pullHlsUrl: String?,
    val title: String?,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    var userUuidList: List<String>?,
    var state: NERoomLiveState,
    val extensionConfig: String?,
    val layoutCoordinateList: List<NERoomLiveStreamUserTranscoding>?
)
