package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import kotlinx.coroutines.delay

/**
 * Applies the first snapshot, if any, then starts network, room, auth and IM event handling.
 */
internal suspend fun RoomContextImpl.runStartupSequence(firstSnapshotResult: RoomSnapshotResult?) {
    if (firstSnapshotResult != null) {
        updateRoomData(firstSnapshotResult, false)
    }

    // Suspends briefly before the handlers start, letting other queued coroutines run.
    delay(1)
    handleNetworkStatusEvents(true)
    startListeningRoomEvents()
    handleAuthEvents(true)
    handleImEvents(true)
    // A snapshot is fetched only when none was given. When one was given, it was applied before
    // the listeners started.
    if (firstSnapshotResult == null) {
        // No snapshot was passed in, so fetch one.
        fetchSnapshot(RoomContextImpl.INITIAL)
    }
}
