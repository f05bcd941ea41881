package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * im auth event listener
 */
internal class ImAuthEventListener(private val roomContext: RoomContextImpl) :
    IMAuthListener {
    override fun onIMAuthEvent(evt: IMAuthEvent) {
        RoomLog.i("RoomContext", "imEventListener evt: $evt")
        if (evt == IMAuthEvent.LOGGED_IN) {
            RoomLog.i("RoomContext", "imEventListener reLogin, start fetchSnapshot start")
            // An IM re-login may have missed events, so a throttled resync runs.
            roomContext.fetchSnapshotThrottled(RoomContextImpl.LOGIN, RoomContextImpl.TRIGGER_BY_IM_LOGIN)
        }
    }
}
