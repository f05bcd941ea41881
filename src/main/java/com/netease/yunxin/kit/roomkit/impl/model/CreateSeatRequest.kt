/*
 * Carries the requested seat count as a plain, unchecked Int.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateSeatRequest(val seatCount: Int)
