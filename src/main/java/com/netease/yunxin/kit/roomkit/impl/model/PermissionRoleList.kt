package com.netease.yunxin.kit.roomkit.impl.model

/** @suppress */
data class PermissionRoleList(val roles: List<String>?)
