/*
 * Tells a global event listener that the RTC engine is about to be released for a room.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

internal class BeforeRtcEngineReleaseNotifier(
    private val roomUuid: String?,
    private val repository: RTCRepository
) : (NEGlobalEventListener) -> Unit {
    override fun invoke(listener: NEGlobalEventListener) {
        // A null room id becomes an empty string, so listeners always receive a non-null id.
        listener.beforeRtcEngineRelease(roomUuid ?: "", repository.engineWrapper)
    }
}
