/*
 * Tells a listener a member's name changed, casting the event's newValue to String; a null or
 * non-String value makes the cast throw.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class UserNameChangeNotification(private val evt: MemberPropertyChangeEvent) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberNameChanged(evt.source, evt.newValue as String)
  }
}
