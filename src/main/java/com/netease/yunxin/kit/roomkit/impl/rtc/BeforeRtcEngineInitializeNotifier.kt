/*
 * Notifies a global event listener just before the RTC engine initializes for a room.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

/**
 * RTC引擎初始化前回调
 */
internal class BeforeRtcEngineInitializeNotifier(
    private val roomUuid: String?,
    private val repository: RTCRepository
) : (NEGlobalEventListener) -> Unit {
    override fun invoke(listener: NEGlobalEventListener) {
        // A null room id becomes an empty string, and the engine wrapper is fetched when this
        // runs.
        listener.beforeRtcEngineInitialize(roomUuid ?: "", repository.engineWrapper)
    }
}
