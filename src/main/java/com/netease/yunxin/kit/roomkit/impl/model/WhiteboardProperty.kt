/*
 * Wraps a single non-null channelName string as a data value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class WhiteboardProperty(
    val channelName: String
)
