/*
 * User seat action code with optional seat index; lockIndex defaults to false.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class ExecuteUserSeatActionRequest(
    val action: Int,
    val seatIndex: Int? = null,
    val lockIndex: Boolean = false
)
