/*
 * Member property change event for a member's whiteboard sharing flag, with an optional operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class WhiteboardShareStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?
) : MemberPropertyChangeEvent() {
    /**
     * Copied from newValue once at construction, so it always matches newValue.
     */
    val isSharing = newValue
}
