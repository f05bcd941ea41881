package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 更新成员名称事件详细信息
 *
 * @property userName 用户名称
 * @property member 成员信息
 */
internal data class MemberNameChangeDetail(val userName: String, val member: MemberInfo)
