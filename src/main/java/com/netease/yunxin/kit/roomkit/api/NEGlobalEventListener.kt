package com.netease.yunxin.kit.roomkit.api

/**
 * Hooks around each room's RTC engine lifecycle. All default to no-ops, so subclasses override
 * only what they need.
 */
open class NEGlobalEventListener {
    /**
     * initialize before new room RTC Engine.
     * @param roomUuid room uuid.
     * @param rtcWrapper the instance of rtc object
     */
    open fun beforeRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

    /**
     * initialize after new room RTC Engine.
     * @param roomUuid room uuid.
     * @param rtcWrapper the instance of rtc object
     */
    open fun afterRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

    /**
     * release before new room RTC Engine.
     * @param roomUuid room uuid.
     * @param rtcWrapper the instance of rtc object
     */
    open fun beforeRtcEngineRelease(roomUuid: String, rtcWrapper: NERtcWrapper) {}
}
