package com.netease.yunxin.kit.roomkit.api

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx

/**
 * Exposes the underlying RTC engine and lets callers register extra engine callbacks alongside the
 * kit's own.
 */
interface NERtcWrapper {

    /**
     * 获取NERtcEx对象
     */
    val rtcEngine: NERtcEx

    /**
     * 注册 SDK 回调对象。
     *
     * @param callback 回调对象
     */
    fun addRtcCallback(callback: NERtcCallbackEx)

    /**
     * 移除 SDK 回调对象
     *
     * @param callback 回调对象
     */
    fun removeRtcCallback(callback: NERtcCallbackEx)

}
