package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员离开音视频频道事件
 *
 * @property cmd 事件类型
 * @property detail 事件详细信息
 */
internal data class MemberLeaveRtcChannelEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberJoinDetail
) : SequenceRoomEvent
