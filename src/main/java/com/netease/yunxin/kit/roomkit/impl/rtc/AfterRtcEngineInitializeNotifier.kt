/*
 * A function object that, applied to a global event listener, reports that the RTC engine has
 * finished initializing for a room.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

/**
 * RTC引擎初始化后回调
 */
internal class AfterRtcEngineInitializeNotifier(
    private val roomUuid: String?,
    private val repository: RTCRepository
) : (NEGlobalEventListener) -> Unit {
    override fun invoke(listener: NEGlobalEventListener) {
        // A null room id is sent as an empty string, and the engine wrapper is read from the
        // repository when this runs.
        listener.afterRtcEngineInitialize(roomUuid ?: "", repository.engineWrapper)
    }
}
