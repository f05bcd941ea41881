/*
 * Holds audio receive statistics for one stream type: bitrate, loss, volume, and freeze figures
 * measured from a successful connectRoom call.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcAudioLayerRecvStats (
    var streamType: NERoomRtcAudioStreamType,
    // 当前的接收码率(kbps)
    var kbps:Int,
    // 期望接收的包与实际接收的包之间的丢包率
    var lossRate:Int,
    // 回放信号的总音量
    var volume:Int,
    // 其中从呼叫connectRoom成功到那时所经过的冻结时间的总和（毫秒）
    var totalFrozenTime:Long,
    // 相对于呼叫connectRoom成功开始时间的音频冻结率（以千分比表示)
    var frozenRate:Int,
)
