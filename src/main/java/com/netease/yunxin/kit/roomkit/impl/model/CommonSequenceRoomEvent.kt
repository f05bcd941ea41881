/*
 * Plain SequenceRoomEvent holding room uuid, command code, sequence number, and optional app key
 * and snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CommonSequenceRoomEvent(
        override val appKey: String?,
        override val sequence: Int,
        override val snapshot: String?,
        override val roomUuid: String,
        override val cmd: Int
) : SequenceRoomEvent
