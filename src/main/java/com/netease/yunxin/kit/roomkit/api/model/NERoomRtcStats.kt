package com.netease.yunxin.kit.roomkit.api.model

/**
 * 通话相关的统计信息
 */
data class NERoomRtcStats(
    val txBytes: Long,
    val rxBytes: Long,
    val cpuAppUsage: Int,
    val cpuTotalUsage: Int,
    val memoryAppUsageRatio: Int,
    val memoryTotalUsageRatio: Int,
    val memoryAppUsageInKBytes: Long,
    val totalDuration: Long,
    val txAudioBytes: Long,
    val txVideoBytes: Long,
    val rxAudioBytes: Long,
    val rxVideoBytes: Long,
    val rxAudioKBitRate: Int,
    val rxVideoKBitRate: Int,
    val txAudioKBitRate: Int,
    val txVideoKBitRate: Int,
    val upRtt: Long,
    val downRtt: Long,
    val txAudioPacketLossRate: Int,
    val txVideoPacketLossRate: Int,
    val txAudioPacketLossSum: Int,
    val txVideoPacketLossSum: Int,
    val txAudioJitter: Int,
    val txVideoJitter: Int,
    val rxAudioPacketLossRate: Int,
    val rxVideoPacketLossRate: Int,
    val rxAudioPacketLossSum: Long,
    val rxVideoPacketLossSum: Int,
    val rxAudioJitter: Int,
    val rxVideoJitter: Int
)
