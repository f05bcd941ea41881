/*
 * A replay result that carries an event list, a snapshot with its sequence, or both.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class RoomEventsOrSnapshotResult(
        private val sequence: Int?,
        @SerializedName("snapshot") private val _snapshot: Snapshot?,
        @SerializedName("list") private val _events: List<RoomEvent>?
) {
    val hasReplayEvents: Boolean
        get() = !(_events.isNullOrEmpty())

    /**
     * This throws when the list is absent, so check hasReplayEvents first.
     */
    val replayEvents: List<RoomEvent>
        get() = _events!!

    val hasSnapshot: Boolean
        get() = _snapshot != null && sequence != null

    /**
     * This throws unless both sequence and snapshot are present, which is what hasSnapshot checks.
     */
    val snapshot: RoomSnapshotResult
        get() = RoomSnapshotResult(sequence!!, _snapshot!!)
}
