package com.netease.yunxin.kit.roomkit.api.model

/// 探测网络质量配置
data class NERoomRtcLastmileProbeConfig(
    val probeUplink: Boolean = true,           /// 是否探测上行网络
    val probeDownlink: Boolean = true,         /// 是否探测下行网络
    val expectedUplinkBitrate: Int = 2000000,  /// 期望上行最大码率，单位 bps
    val expectedDownlinkBitrate: Int = 2000000
)         /// 期望下行最大码率，单位 bps
