/*
 * Holds one stream's integer state and a time, both defaulting to zero.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class StreamState(val value: Int = 0, val time: Long = 0L)
