package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 成员修改名称事件
 *
 * @property detail 事件详细信息
 */
internal data class MemberNameChangeEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberNameChangeDetail
) : SequenceRoomEvent
