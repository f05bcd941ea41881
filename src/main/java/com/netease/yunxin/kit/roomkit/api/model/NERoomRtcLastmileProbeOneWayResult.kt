package com.netease.yunxin.kit.roomkit.api.model

/// 单向探测结果
data class NERoomRtcLastmileProbeOneWayResult(
    val packetLossRate: Int = 0,  /// 丢包率
    val jitter: Int = 0,          /// 抖动
    val availableBandwidth: Int = 0
)      /// 可用带宽
