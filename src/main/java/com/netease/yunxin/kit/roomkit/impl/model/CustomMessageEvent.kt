/*
 * Implements RoomEvent, adding an untyped data payload beside the command code.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CustomMessageEvent(
    override val appKey: String?,
    override val roomUuid: String?,
    override val cmd: Int,
    val data: Any
) : RoomEvent
