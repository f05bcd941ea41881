package com.netease.yunxin.kit.roomkit.api;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;

/**
 * Exposes the underlying RTC engine and lets callers register extra engine callbacks alongside the
 * kit's own.
 */
public interface NERtcWrapper {

    /**
     * 获取NERtcEx对象
     */
    NERtcEx getRtcEngine();

    /**
     * 注册 SDK 回调对象。
     *
     * @param callback 回调对象
     */
    void addRtcCallback(NERtcCallbackEx callback);

    /**
     * 移除 SDK 回调对象
     *
     * @param callback 回调对象
     */
    void removeRtcCallback(NERtcCallbackEx callback);

}
