/*
 * Property change event for one room member, holding its old and new property maps plus a
 * MapChangeDetail between them.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

internal class MemberPropertyChange(
    override val source: RoomMemberImpl,
    override val oldValue: Map<String, NERoomPropertyHolder>,
    override val newValue: Map<String, NERoomPropertyHolder>,
    val detail: MapChangeDetail<String, NERoomPropertyHolder>
) : MemberPropertyChangeEvent() {
    /**
     * Prints the detail in place of the full old and new maps.
     */
    override fun toString(): String {
        return "${MemberPropertyChange::class.java.simpleName}(${source.userUuid}, ${source.name}, $detail)"
    }
}
