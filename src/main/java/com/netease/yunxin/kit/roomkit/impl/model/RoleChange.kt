/*
 * Member property change event that records a member's role before and after a role update.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomRole

internal class RoleChange(
    override val source: RoomMemberImpl,
    override val oldValue: NERoomRole,
    override val newValue: NERoomRole
) : MemberPropertyChangeEvent()
