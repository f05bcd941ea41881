/*
 * Host seat action code with optional seat index and target user UUID.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class ExecuteHostSeatActionRequest(
    val action: Int,
    val seatIndex: Int? = null,
    val toUserUuid: String? = null
)
