package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 成员权限
 *
 * @property streams 流权限
 */
internal data class MemberPermissions(val streams: PermissionStreams)
