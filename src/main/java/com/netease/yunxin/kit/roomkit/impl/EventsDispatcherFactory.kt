/*
 * Runs a block of event handling against a dispatcher bound to the room data and the member add
 * and remove callbacks, then commits it. Replay builds a fresh dispatcher on every call.
 * Sequential reuses a single instance created on first use, so any state it keeps carries over
 * between calls.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class EventsDispatcherFactory(
    private val roomData: RoomData,
    private val addMembers: (List<RoomMemberImpl>) -> Unit,
    private val removeMembers: (List<RoomMemberImpl>) -> Unit,
) {
    private var sequentialEventsDispatcher: SequentialEventsDispatcher? = null

    fun beginReplay(action: (EventsDispatcher) -> Unit) {
        val dispatcher = ReplayEventsDispatcher(roomData, addMembers, removeMembers)
        action(dispatcher)
        // commit runs only after action returns. If action throws, commit is skipped.
        dispatcher.commit()
    }

    fun beginSequential(action: (EventsDispatcher) -> Unit) {
        if (sequentialEventsDispatcher == null) {
            sequentialEventsDispatcher =
                SequentialEventsDispatcher(roomData, addMembers, removeMembers)
        }
        // The instance created on the first call is kept for the life of this factory.
        val dispatcher = sequentialEventsDispatcher!!
        action(dispatcher)
        dispatcher.commit()
    }
}
