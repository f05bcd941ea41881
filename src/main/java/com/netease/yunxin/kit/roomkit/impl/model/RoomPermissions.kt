/*
 * Data class wrapping the permission room properties as its single value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomPermissions(val properties: PermissionsRoomProperties)
