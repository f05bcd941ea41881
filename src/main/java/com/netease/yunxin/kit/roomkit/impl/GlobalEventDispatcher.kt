/*
 * Sends a global event to every listener registered in SDKContext. The listener collection is read
 * when this object first loads, so SDKContext.current must be ready by then.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.notifyListeners
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

/**
 * 将全局事件分发给已注册的监听器
 */
object GlobalEventDispatcher {
    private val globalEventListeners = SDKContext.current.globalEventListeners

    fun notifyEvent(action: (NEGlobalEventListener) -> Unit) {
        globalEventListeners.notifyListeners(action)
    }
}
