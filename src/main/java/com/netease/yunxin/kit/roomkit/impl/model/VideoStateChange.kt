/*
 * Member property change event for a member's video on/off flag, with an optional operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class VideoStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?
) : MemberPropertyChangeEvent() {
    /**
     * Computed once at construction as the inverse of newValue, so newValue false gives isMute
     * true.
     */
    val isMute = !newValue
}
