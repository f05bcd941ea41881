package com.netease.yunxin.kit.roomkit.impl.model

/** @suppress */
internal data class PermissionRoleList(val roles: List<String>?)
