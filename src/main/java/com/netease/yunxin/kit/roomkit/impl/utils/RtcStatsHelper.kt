/*
 * Converts RTC SDK statistics callbacks into room-level stats models and passes them on to
 * registered NERoomRtcStatsListener instances. A single anonymous NERtcStatsObserver is installed
 * on the room's RTCRepository when the first listener is added. It is removed when the registry
 * becomes empty after a removal, or when stopListeningRtcStatsEvent is called directly. Each
 * callback copies SDK fields into API models and maps SDK uids to member userUuids through
 * RoomData. It drops entries whose uid matches no member. The alreadyListeningRtcStats flag,
 * shared by the add and stop paths, keeps the observer from being set again while it is already
 * active.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository

internal class RtcStatsHelper(private val roomData: RoomData) {
  companion object {
    private const val TAG = "RtcStatsHelper"
  }

  /** RTC stats 监听者 */
  private val statsListenerRegistry = ListenerRegistry<NERoomRtcStatsListener>()

  /** RTC 模块 */
  private val rtcRepo: RTCRepository by lazy { RTCRepository.getInstance(roomData.roomUuid) }

  /** 是否已经关注rtc stats事件 */
  private var alreadyListeningRtcStats = false

  /** 开始关注RTC SDK产生的事件 */
  private fun startListeningRtcStatsEvent() {
    RoomLog.i(TAG, "startListeningRtcStatsEvent")
    // The observer built here stays attached until stopListeningRtcStatsEvent passes null to the
    // same setter.
    rtcRepo.setStatsObserver(
      object : NERtcStatsObserver {
        override fun onRtcStats(neStats: NERtcStats?) {
          // The conversion is inside the lambda that receives each listener, so it is rebuilt on
          // every invocation. A null neStats makes the lambda do nothing, and no listener is
          // called.
          statsListenerRegistry.notifyListeners { listener ->
            neStats?.let {
              // Arguments are positional and must follow the NERoomRtcStats constructor order
              // exactly. Swapping two fields of the same type, such as upRtt and downRtt, would
              // still compile but would report the wrong values.
              val neRoomStats =
                NERoomRtcStats(
                  neStats.txBytes,
                  neStats.rxBytes,
                  neStats.cpuAppUsage,
                  neStats.cpuTotalUsage,
                  neStats.memoryAppUsageRatio,
                  neStats.memoryTotalUsageRatio,
                  neStats.memoryAppUsageInKBytes,
                  neStats.totalDuration,
                  neStats.txAudioBytes,
                  neStats.txVideoBytes,
                  neStats.rxAudioBytes,
                  neStats.rxVideoBytes,
                  neStats.rxAudioKBitRate,
                  neStats.rxVideoKBitRate,
                  neStats.txAudioKBitRate,
                  neStats.txVideoKBitRate,
                  neStats.upRtt,
                  neStats.downRtt,
                  neStats.txAudioPacketLossRate,
                  neStats.txVideoPacketLossRate,
                  neStats.txAudioPacketLossSum,
                  neStats.txVideoPacketLossSum,
                  neStats.txAudioJitter,
                  neStats.txVideoJitter,
                  neStats.rxAudioPacketLossRate,
                  neStats.rxVideoPacketLossRate,
                  neStats.rxAudioPacketLossSum,
                  neStats.rxVideoPacketLossSum,
                  neStats.rxAudioJitter,
                  neStats.rxVideoJitter
                )
              listener.onRtcStats(neRoomStats)
            }
          }
        }

        override fun onNetworkQuality(neNetworkQualityInfos: Array<NERtcNetworkQualityInfo?>?) {
          statsListenerRegistry.notifyListeners { listener ->
            neNetworkQualityInfos?.takeIf { it.isNotEmpty() }?.let {
              listener.onNetworkQuality(
                neNetworkQualityInfos
                  .map {
                    // A uid with no matching member gets an empty userUuid.
                    val userUuid = roomData.getMember(it!!.userId)?.userUuid ?: ""
                    NERoomRtcNetworkQualityInfo(
                      userUuid,
                      it.upStatus,
                      it.downStatus
                    )
                  }
                  .filter {
                    // Filtering happens after mapping, so a non-empty input can still produce an
                    // empty array. For example, with two infos where one uid has no member, the
                    // listener receives an array of length 1.
                    it.userUuid.isNotEmpty()
                  }
                  .toTypedArray()
              )
            }
          }
        }

        override fun onLocalVideoStats(statsSend: NERtcVideoSendStats?) {
          statsListenerRegistry.notifyListeners { listener ->
            statsSend?.let {
              // Local video stats are reported only when videoLayers is non-null and non-empty.
              // Otherwise this listener gets no onLocalVideoStats call for this event.
              statsSend.videoLayers?.takeIf { it.isNotEmpty() }?.let { neVideoLayers ->
                val neRoomStats = neVideoLayers.map {
                  // One API layer object is built per SDK layer, in the same order, with
                  // encoderName copied as is.
                  NERoomRtcVideoLayerSendStats(
                    it.layerType,
                    it.capWidth,
                    it.capHeight,
                    it.width,
                    it.height,
                    it.sendBitrate,
                    it.encoderOutputFrameRate,
                    it.captureFrameRate,
                    it.targetBitrate,
                    it.encoderBitrate,
                    it.sentFrameRate,
                    it.renderFrameRate,
                    it.encoderName
                  )
                }
                listener.onLocalVideoStats(
                  NERoomRtcVideoSendStats(neRoomStats)
                )
              }
            }
          }
        }

        override fun onRemoteVideoStats(statsRecv: Array<out NERtcVideoRecvStats?>?) {
          statsListenerRegistry.notifyListeners { listener ->
            statsRecv?.takeIf { it.isNotEmpty() }?.let { neStatsRecv ->
              val result = neStatsRecv.map { recvStats ->
                val layers = recvStats!!.layers.map {
                  NERoomRtcVideoLayerRecvStats(
                    it.layerType,
                    it.width,
                    it.height,
                    it.receivedBitrate,
                    it.fps,
                    it.packetLossRate,
                    it.decoderOutputFrameRate,
                    it.rendererOutputFrameRate,
                    it.totalFrozenTime,
                    it.frozenRate,
                    it.decoderName
                  )
                }
                // The uid lookup happens per receive entry. An unknown uid yields an empty
                // userUuid, and the filter below removes that entry along with all of its layers.
                val userUuid = roomData.getMember(recvStats.uid)?.userUuid ?: ""
                NERoomRtcVideoRecvStats(userUuid, layers)
              }.filter {
                it.userUuid.isNotEmpty()
              }
              listener.onRemoteVideoStats(result.toTypedArray())
            }
          }
        }

        // This follows the same pattern as onLocalVideoStats, but for audio layers, with an added
        // stream-type translation.
        override fun onLocalAudioStats(statsSend: NERtcAudioSendStats?) {
          statsListenerRegistry.notifyListeners { listener ->
            statsSend?.let {
              // The checked list is ignored with an underscore. The mapping below reads
              // statsSend.audioLayers again instead of using it.
              statsSend.audioLayers?.takeIf { it.isNotEmpty() }?.let { _ ->
                val neRoomStats = statsSend.audioLayers.map { neLayerStats ->
                  val layerStream = if (neLayerStats.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain) NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain else NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
                  NERoomRtcAudioLayerSendStats(
                    layerStream,
                    neLayerStats.kbps,
                    neLayerStats.lossRate,
                    neLayerStats.rtt,
                    neLayerStats.volume,
                    neLayerStats.numChannels,
                    neLayerStats.sentSampleRate,
                    neLayerStats.capVolume
                  )
                }
                listener.onLocalAudioStats(
                  NERoomRtcAudioSendStats(neRoomStats)
                )
              }
            }
          }
        }

        override fun onRemoteAudioStats(neStatsRecv: Array<out NERtcAudioRecvStats?>?) {
          statsListenerRegistry.notifyListeners { listener ->
            neStatsRecv?.takeIf { it.isNotEmpty() }?.let { _neStatsRecv ->
              val toTypedArray = _neStatsRecv.map { neRecvStats ->
                val layerStats = neRecvStats!!.layers.map {
                  // Same translation as the local audio path: main becomes Main, and anything else
                  // becomes Sub.
                  val streamType = if (it.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain) NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain else NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
                  NERoomRtcAudioLayerRecvStats(
                    streamType,
                    it.kbps,
                    it.lossRate,
                    it.volume,
                    it.totalFrozenTime,
                    it.frozenRate
                  )
                }
                // Members are resolved by SDK uid, and unmatched entries are dropped by the filter
                // that follows.
                val userUuid = roomData.getMember(neRecvStats.uid)?.userUuid ?: ""
                NERoomRtcAudioRecvStats(userUuid, layerStats)
              }.filter {
                it.userUuid.isNotEmpty()
              }.toTypedArray()
              listener.onRemoteAudioStats(toTypedArray)
            }
          }
        }
      }
    )
  }

  /** 添加rtc stats监听 */
  fun addRtcStatsListener(neRoomRtcStatsListener: NERoomRtcStatsListener) {
    // The listener is registered before the observer is installed, so it is already in the
    // registry when the first callback arrives.
    statsListenerRegistry.addListener(neRoomRtcStatsListener)
    // Later additions only join the registry. The observer is set once until a stop resets the
    // flag.
    if (!alreadyListeningRtcStats) {
      startListeningRtcStatsEvent()
      alreadyListeningRtcStats = true
    }
  }

  /** 移除rtc stats监听 */
  fun removeRtcStatsListener(neRoomRtcStatsListener: NERoomRtcStatsListener) {
    statsListenerRegistry.removeListener(neRoomRtcStatsListener)
    // Removing the last listener tears down the SDK observer, so no conversion work runs with
    // nobody listening.
    if (statsListenerRegistry.getSize() == 0) {
      stopListeningRtcStatsEvent()
    }
  }

  /** 停止监听rtc stats事件 */
  fun stopListeningRtcStatsEvent() {
    RoomLog.i(TAG, "stopListeningRtcStatsEvent")
    // Clearing the registry unregisters every listener. A direct call therefore unsubscribes all
    // callers, not just the one that asked.
    statsListenerRegistry.clear()
    rtcRepo.setStatsObserver(null)
    // Resetting the flag lets the next addRtcStatsListener install a fresh observer.
    alreadyListeningRtcStats = false
  }
}
