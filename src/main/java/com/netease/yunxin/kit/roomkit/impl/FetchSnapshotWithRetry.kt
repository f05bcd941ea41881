package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

/**
 * fetch room snapshot or replay events, retrying with backoff until success, shutdown or cancellation
 * @param trigger upper sequence to fetch; the latest known sequence is used when it is null
 * @return true on success, false otherwise
 */
internal suspend fun CoroutineScope.fetchSnapshotWithRetry(
    roomContext: RoomContextImpl,
    action: String,
    trigger: Int?
): Boolean {
    // Start of the whole retry run; every log line reports time elapsed since this point.
    val startTime = SystemClock.elapsedRealtime()
    if (!isActive || roomContext.closed) {
        return false
    }
    var count = 1
    // Counted per attempt, the first attempt included.
    roomContext.incrementFetchCount(action)
    var result =
        roomContext.executeCatching {
            // Asks for events after the last applied sequence, up to trigger or the latest known
            // sequence.
            roomContext.roomRepository.fetchRoomSnapshotIncremental(
                roomContext.roomUuid,
                roomContext.curSequence + 1,
                trigger ?: roomContext.latestSequence
            )
        }
    RoomLog.e(
        "RoomContext",
        "Fetch room snapshot result: index=$count code=${result.code} msg=${result.msg}, elapsed=${SystemClock.elapsedRealtime() - startTime}ms"
    )
    while (true) {
        if (result.isSuccess) {
            result.data!!.let {
                // The fetching flag clears only on success, so throttled callers still see a fetch
                // in progress during retries.
                roomContext.isFetchingSnapshot.compareAndSet(true, false)
                // A full snapshot takes priority over replay events when both are present.
                if (it.hasSnapshot) {
                    roomContext.updateRoomData(it.snapshot)
                } else if (it.hasReplayEvents) {
                    roomContext.replayRoomEvents(it.replayEvents, result.ts)
                }
            }
            // Events that came in while fetching are applied only after the snapshot or replay is
            // in place.
            roomContext.tryHandlePendingEvents()
            return true
        } else {
            when (result.code) {
                // A room that no longer exists ends as closed by a member, with no retry.
                NEErrorCode.ROOM_NOT_EXISTS -> {
                    roomContext.shutdown(NERoomEndReason.CLOSE_BY_MEMBER)
                    return false
                }

                // A missing member during observer mode or a role change is expected, so it returns
                // without shutting down.
                NEErrorCode.ROOM_MEMBER_NOT_EXISTS -> {
                    if (roomContext.isSelfObserver() || roomContext.isChangingObserver) {
                        return false
                    }
                    roomContext.shutdown(NERoomEndReason.KICK_OUT)
                    return false
                }

                else -> {
                    // delay retry
                    /// 1、for retry until success
                    /// 2、retry interval is 1s、2s、4s、have random delay 0~1s
                    /// in the case of cancellation. not retry
                    delay(
                        min(
                            1000 * 2.0.pow((count - 1)).toLong() + Random.nextLong(1000),
                            16 * 1000L
                        )
                    )
                    // Checked after the delay because the scope may be cancelled or the room
                    // closed while waiting.
                    if (!isActive || roomContext.closed) {
                        return false
                    }
                }
            }
        }
        // Counter drives the backoff: attempt 2 waits about 1s, 3 about 2s, 4 about 4s, capped at
        // 16s including jitter.
        count++
        roomContext.incrementFetchCount(action)
        result =
            roomContext.executeCatching {
                roomContext.roomRepository.fetchRoomSnapshotIncremental(
                    roomContext.roomUuid,
                    roomContext.curSequence + 1,
                    trigger ?: roomContext.latestSequence
                )
            }
        RoomLog.e(
            "RoomContext",
            "Fetch room snapshot result: index=$count code=${result.code} msg=${result.msg}, elapsed=${SystemClock.elapsedRealtime() - startTime}ms"
        )
    }
}
