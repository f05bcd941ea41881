/*
 * Builds a new coroutine scope for a room's life cycle on each call; it runs on the main thread
 * and logs uncaught coroutine exceptions.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * coroutine scope provider for room life cycle
 */
internal object LifeCycleScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        // The supervisor job stops one failing child from cancelling the others, and immediate
        // main dispatch runs at once when already on the main thread.
        return CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate +
                CoroutineExceptionHandler { _, throwable ->
                    RoomLog.e("RoomContext", "coroutine exception", throwable)
                }
        )
    }
}
