/*
 * Lists the whiteboard role names; the list itself may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class PermissionsWhiteboard(
    val roles: List<String>?
)
