/*
 * Runs a sync request up to four times, waiting for the network before each try, and returns
 * whether any try succeeded.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.waitUntilNetworkAvailable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MuteStateSyncAttempt(
    private val block: suspend CoroutineScope.() -> NEResult<Unit>
) {
    suspend fun attempt(scope: CoroutineScope): Boolean {
        repeat(4) { attemptIndex ->
            if (attemptIndex > 0) {
                // Waits 15 seconds before each retry, so three pauses add up to 45 seconds across
                // four tries.
                delay(15_000)
            }
            waitUntilNetworkAvailable()
            val ret = try {
                scope.block()
            } catch (e: Throwable) {
                // Cancellation is rethrown so an outer timeout or cancel ends the loop. Any other
                // error just moves on to the next try.
                if (e is CancellationException) {
                    throw e
                }
                return@repeat
            }
            // An ignored request also counts as synced
            if (ret.isSuccess || ret.code == NEErrorCode.REQUEST_IGNORED) {
                return true
            }
        }
        // Reached when every try threw or returned a failure code.
        return false
    }
}
