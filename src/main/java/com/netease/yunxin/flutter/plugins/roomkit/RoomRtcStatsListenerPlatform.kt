/*
 * Forwards RTC statistics for one room from the room kit's listener to Flutter through the Pigeon
 * stats sink, tagging each event with the room id given at construction. Each callback copies the
 * kit's model into the matching Pigeon object built with its builder. When the sink is null, every
 * event is silently dropped, because both callbacks use a safe call on it.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListenerAdapter
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats

class RoomRtcStatsListenerPlatform(
  private val roomUuid: String,
  private val eventSink: Pigeon.RoomStatsSink?
) : NERoomRtcStatsListenerAdapter() {


  /**
   * A single reply object is shared by every event, and its callback ignores the result, so Dart's
   * answer to each event is discarded.
   */
  private val reply: Pigeon.RoomStatsSink.Reply<Void> = Pigeon.RoomStatsSink.Reply { }

  override fun onNetworkQuality(statsArray: Array<NERoomRtcNetworkQualityInfo>) {
    // Each per-user quality entry becomes one RoomNetworkQuality, in the same order as the array,
    // and an empty array sends an empty list. The up and down status values are widened to Long
    // for the Pigeon fields.
    eventSink?.onNetworkQuality(
      roomUuid,
      statsArray.map { net ->
        Pigeon.RoomNetworkQuality.Builder()
          .setUserId(net.userUuid)
          .setUpStatus(net.upStatus.toLong())
          .setDownStatus(net.downStatus.toLong())
          .build()
      }.toList(),
      reply
    )
  }

  override fun onRtcStats(stats: NERoomRtcStats) {
    // Values are copied field by field into one RoomStatsEvent. Those passed through toLong are
    // converted to fit the Pigeon setters, and the rest are handed over unchanged. Rx fields cover
    // received traffic and Tx fields cover sent traffic, each split into totals, audio, and video.
    eventSink?.onRtcStats(
      roomUuid,
      Pigeon.RoomStatsEvent.Builder()
        .setCpuAppUsage(stats.cpuAppUsage.toLong())
        .setCpuTotalUsage(stats.cpuTotalUsage.toLong())
        .setDownRtt(stats.downRtt)
        .setUpRtt(stats.upRtt)
        .setRxBytes(stats.rxBytes)
        .setTxBytes(stats.txBytes)
        .setRxAudioBytes(stats.rxAudioBytes)
        .setTxAudioBytes(stats.txAudioBytes)
        .setRxAudioJitter(stats.rxAudioJitter.toLong())
        .setTxAudioJitter(stats.txAudioJitter.toLong())
        .setRxAudioKBitRate(stats.rxAudioKBitRate.toLong())
        .setTxAudioKBitRate(stats.txAudioKBitRate.toLong())
        .setRxVideoBytes(stats.rxVideoBytes)
        .setTxVideoBytes(stats.txVideoBytes)
        .setRxVideoJitter(stats.rxVideoJitter.toLong())
        .setTxVideoJitter(stats.txVideoJitter.toLong())
        .setRxVideoKBitRate(stats.rxVideoKBitRate.toLong())
        .setTxVideoKBitRate(stats.txVideoKBitRate.toLong())
        .setMemoryAppUsageInKBytes(stats.memoryAppUsageInKBytes)
        .setMemoryAppUsageRatio(stats.memoryAppUsageRatio.toLong())
        .setMemoryTotalUsageRatio(stats.memoryTotalUsageRatio.toLong())
        .setTotalDuration(stats.totalDuration)
        .setRxAudioPacketLossRate(stats.rxAudioPacketLossRate.toLong())
        .setTxAudioPacketLossRate(stats.txAudioPacketLossRate.toLong())
        .setRxAudioPacketLossSum(stats.rxAudioPacketLossSum)
        .setTxAudioPacketLossSum(stats.txAudioPacketLossSum.toLong())
        .setRxVideoPacketLossRate(stats.rxVideoPacketLossRate.toLong())
        .setTxVideoPacketLossRate(stats.txVideoPacketLossRate.toLong())
        .setRxVideoPacketLossSum(stats.rxVideoPacketLossSum.toLong())
        .setTxVideoPacketLossSum(stats.txVideoPacketLossSum.toLong())
        .build(),
      reply
    )
  }
}
