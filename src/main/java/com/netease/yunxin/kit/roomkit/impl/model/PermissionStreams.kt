/*
 * Holds per-stream role lists; audio is required, video and sub-video may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class PermissionStreams(
    val audio: PermissionRoleList,
    val video: PermissionRoleList?,
    val subVideo: PermissionRoleList?
)
