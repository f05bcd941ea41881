/*
 * Describes one stream update: the member's streams, the affected member, the operating member and
 * the room identifier.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class StreamUpdateDetail(
    val streams: StreamsInfo,
    val member: MemberInfo,
    @SerializedName("operatorMember")
    val operator: MemberInfo,
    val roomUuid: String
)
