/*
 * Gives empty default bodies for the three preview-room callbacks it implements, so subclasses
 * override only those they need.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * preview room listener adapter
 */
open class NEPreviewRoomListenerAdapter : NEPreviewRoomListener {

    override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {}

    override fun onRtcLastmileQuality(quality: Int) {}

    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {}
}
