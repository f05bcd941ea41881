/*
 * Renders a room member as a parenthesised pair of its userUuid and name.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal val RemoveMembersNameFormatter: (RoomMemberImpl) -> CharSequence = { member ->
  "(${member.userUuid}, ${member.name})"
}
