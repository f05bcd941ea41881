/*
 * Shuts the room down with a login-state error on any auth event other than a login or a token
 * expiry.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener

internal class RoomContextAuthListener(
    private val roomContext: RoomContextImpl,
) : NEAuthListener {

    override fun onAuthEvent(evt: NEAuthEvent) {
        // A token expiry alone leaves the room running.
        if (evt != NEAuthEvent.LOGGED_IN && evt != NEAuthEvent.TOKEN_EXPIRED) {
            roomContext.shutdown(NERoomEndReason.LOGIN_STATE_ERROR)
        }
    }

}
