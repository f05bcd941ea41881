/*
 * Default methods that let a service check SDKContext's initialized flag before acting, either by
 * throwing or by failing the callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * 要求SDK初始化成功后才能调用的服务可以使用此接口
 */
internal interface InitializeAwareService {
    val isInitialized: Boolean
        get() = SDKContext.current.isInitialized

    fun onInitializeComplete(complete: Boolean) {}

    fun ensureInitialized() {
        if (!isInitialized) {
            throw IllegalStateException("SDK is uninitialized")
        }
    }

    fun <T> performActionIfInitializedOrFail(
        callback: NECallback<in T>,
        action: () -> Unit,
    ) {
        if (isInitialized) {
            action()
        } else {
            // The action never runs here. The callback receives code -1 with null data, a
            // different code from NEErrorCode.FAILURE.
            callback.onResult(-1, "SDK is uninitialized", null)
        }
    }
}
