/*
 * Sequenced room event whose JSON data object Gson parses into a MemberPropertyDeleteDetail; the
 * other fields implement SequenceRoomEvent.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberPropertyDeleteEvent(
    override val appKey: String?,
    override val sequence: Int,
    override val snapshot: String?,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberPropertyDeleteDetail
) : SequenceRoomEvent
