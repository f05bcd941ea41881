/*
 * Runs a mute state sync with its retries under a 60-second overall limit. If the time runs out or
 * every try fails, it logs the type and calls the owner's onSyncStateError.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class SyncMuteStateJob(
    private val type: String,
    private val owner: RtcControllerImpl,
    private val block: suspend CoroutineScope.() -> NEResult<Unit>,
) {
    suspend operator fun invoke() {
        // A timeout gives null, so only a true result skips the error path.
        if (withTimeoutOrNull(60_000) { MuteStateSyncAttempt(block).attempt(this) } == true)
            return
        RoomLog.e("RtcControllerImpl", "sync $type mute state error")
        owner.onSyncStateError()
    }
}
