/*
 * Passes a member property change to a room listener as a name change, giving the changed member
 * and the new name.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange

/**
 * notify the member name changed
 */
internal class MemberNameChangedNotifier(private val evt: MemberPropertyChangeEvent) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The cast throws unless the event is a UserNameChange, so only name changes may be given
        // here.
        val newUserNameValue = (evt as UserNameChange).newValue
        listener.onMemberNameChanged(evt.source, newUserNameValue)
    }
}
