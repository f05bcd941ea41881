/*
 * Reports a change to a room's property map as a RoomInfoChangeEvent, carrying the old and new
 * maps plus a per-key MapChangeDetail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

internal class RoomPropertyChange(
    override val source: RoomData,
    override val oldValue: Map<String, NERoomPropertyHolder>,
    override val newValue: Map<String, NERoomPropertyHolder>,
    val detail: MapChangeDetail<String, NERoomPropertyHolder>
) : RoomInfoChangeEvent() {
    /**
     * Prints room uuid, room name and detail, leaving out the full old and new maps.
     */
    override fun toString(): String {
        return javaClass.simpleName + "(" +
                "${source.roomUuid}, " +
                "${source.roomName}, " +
                "$detail)"
    }
}
