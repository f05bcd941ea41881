/*
 * Sealed base of member property change events; narrowing source to RoomMemberImpl lets toString
 * show the member's userUuid and name.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

internal sealed class MemberPropertyChangeEvent : PropertyChangeEvent {

    abstract override val source: RoomMemberImpl

    override fun toString(): String {
        return "${javaClass.simpleName}(${source.userUuid}, ${source.name}, $oldValue -> $newValue)"
    }
}
