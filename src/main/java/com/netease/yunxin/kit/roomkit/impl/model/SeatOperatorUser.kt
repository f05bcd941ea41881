/*
 * Wraps only the user UUID of a seat operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SeatOperatorUser(
    val userUuid: String
)
