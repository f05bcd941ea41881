package com.netease.yunxin.kit.roomkit.impl.model

import a6.c_2

data class RoomEventsOrSnapshotResult(
        private val sequence: Int?,
        @c_2("snapshot") private val _snapshot: Snapshot?,
        @c_2("list") private val _events: List<RoomEvent>?
) {
    val hasReplayEvents: Boolean
        get() = !(_events.isNullOrEmpty())

    val replayEvents: List<RoomEvent>
        get() = _events!!

    val hasSnapshot: Boolean
        get() = _snapshot != null && sequence != null

    val snapshot: RoomSnapshotResult
        get() = RoomSnapshotResult(sequence!!, _snapshot!!)
}
