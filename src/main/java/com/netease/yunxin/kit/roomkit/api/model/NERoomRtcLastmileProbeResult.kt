package com.netease.yunxin.kit.roomkit.api.model

/// 探测网络质量结果
data class NERoomRtcLastmileProbeResult(
    val state: Short = 0,     /// 探测结果完整性
    val rtt: Int = 0,
    val uplinkReport: NERoomRtcLastmileProbeOneWayResult =
        NERoomRtcLastmileProbeOneWayResult(),    /// 上行网络质量
    val downlinkReport: NERoomRtcLastmileProbeOneWayResult =
        NERoomRtcLastmileProbeOneWayResult()
)   /// 下行网络质量
