/*
 * Names the two qualities of remote video a subscriber can choose.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * 订阅的视频流类型：大流或小流
 */
enum class NEVideoStreamType {
    HIGH,
    LOW
}
