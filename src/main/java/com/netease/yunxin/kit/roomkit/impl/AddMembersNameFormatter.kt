/*
 * Formats a room member as "(userUuid, name)" text, which fits as a joinToString transform for
 * member lists.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object AddMembersNameFormatter : (RoomMemberImpl) -> CharSequence {
    override fun invoke(it: RoomMemberImpl): CharSequence {
        return "(${it.userUuid}, ${it.name})"
    }
}
