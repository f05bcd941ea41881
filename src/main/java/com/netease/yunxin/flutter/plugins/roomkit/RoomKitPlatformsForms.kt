/*
 * Each function is a one-call wrapper. It passes its argument, or its receiver, to the same-named
 * helper or value elsewhere in the package and returns that result unchanged, so both forms always
 * give the same answer.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole

/*
 * The helpers of RoomKitPlatforms.kt and Extensions.kt in the other forms the platforms call them in.
 */

internal fun simpleCallback(result: Pigeon.Result<Pigeon.SimpleResponse>): NECallback<Unit> = result.simpleCallback()

/**
 * The receiver becomes the code argument of the two-argument consequence, and msg stays null when
 * the caller leaves it out.
 */
internal fun Int.consequence(msg: String? = null): Pigeon.SimpleResponse = consequence(this, msg)

internal fun getRoomContextNotFound(): Pigeon.SimpleResponse = roomContextNotFound

internal fun mapToRoomMember(member: NERoomMember): Pigeon.RoomMember = member.mapToRoomMember()

internal fun mapToRoomRole(role: NERoomRole): Pigeon.RoomRole = role.mapToRoomRole()

internal fun mapToRoomMessage(message: NERoomChatMessage): Pigeon.RoomMessage = message.mapToRoomMessage()
