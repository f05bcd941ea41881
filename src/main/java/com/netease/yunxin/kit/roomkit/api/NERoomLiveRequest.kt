package com.netease.yunxin.kit.roomkit.api

/**
 * 创建房间直播请求。
 *
 * 创建房间直播请求的数据模型。
 *
 * @param title 直播标题。
 * @param liveLayout 直播布局。
 * @param password 直播密码。
 * @param userUuidList 直播用户。
 * @param extensionConfig 扩展字段。
 * @param layoutCoordinateList 直播转码布局
 */
data class NERoomLiveRequest(
    val title: String,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    val userUuidList: List<String>,
    val extensionConfig: String?,
    val layoutCoordinateList: List<NERoomLiveStreamUserTranscoding>? = null
)
