/*
 * Gives every callback of NERoomRtcStatsListener an empty body, so a subclass overrides only the
 * statistics events it cares about and the rest are quietly ignored. The class is open and keeps
 * no state.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/**
 * RTC统计信息接口适配器默认实现
 *
 */
open class NERoomRtcStatsListenerAdapter : NERoomRtcStatsListener {
    override fun onRtcStats(stats: NERoomRtcStats) {}
    override fun onLocalAudioStats(stats: NERoomRtcAudioSendStats) {}
    override fun onLocalVideoStats(stats: NERoomRtcVideoSendStats) {}
    /**
     * The network, remote video and remote audio callbacks each receive an array per call; the
     * defaults discard it.
     */
    override fun onNetworkQuality(statsArray: Array<NERoomRtcNetworkQualityInfo>) {}
    override fun onRemoteVideoStats(statsArray: Array<NERoomRtcVideoRecvStats>) {}
    override fun onRemoteAudioStats(statsArray: Array<NERoomRtcAudioRecvStats>) {}
}
