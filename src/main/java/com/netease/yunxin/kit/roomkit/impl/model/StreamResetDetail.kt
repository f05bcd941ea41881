/*
 * Stream reset payload that names only the affected member.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class StreamResetDetail(
    val member: MemberInfo
)
