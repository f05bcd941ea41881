/*
 * Wraps the whiteboard permission settings as a room property value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class PermissionsRoomProperties(
    val whiteboard: PermissionsWhiteboard
)
