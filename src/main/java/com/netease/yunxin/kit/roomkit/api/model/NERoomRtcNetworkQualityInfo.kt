package com.netease.yunxin.kit.roomkit.api.model

/**
 * 网络质量
 *
 * @property userUuid 用户uuid
 * @property upStatus 上行网络质量
 * @property downStatus 下行网络质量
 */
data class NERoomRtcNetworkQualityInfo(
    var userUuid: String,
    var upStatus: Int,
    var downStatus: Int,
)
