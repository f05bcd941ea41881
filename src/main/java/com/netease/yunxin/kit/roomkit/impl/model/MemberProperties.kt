package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 成员属性
 *
 * @property states 状态
 * @property extraProperties 额外属性
 */
internal data class MemberProperties(
    val states: MemberStates?,
    val extraProperties: Map<String, NERoomPropertyValue>? = null
)
