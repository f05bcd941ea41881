/*
 * Room info change event carrying the old and new room name.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomNameChange(override val source: RoomData, override val oldValue: String, override val newValue: String) :RoomInfoChangeEvent()
