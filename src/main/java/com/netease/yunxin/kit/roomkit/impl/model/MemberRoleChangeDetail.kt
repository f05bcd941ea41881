/*
 * Payload pairing a role string with the member it concerns.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class MemberRoleChangeDetail(val role: String, val member: MemberInfo)
