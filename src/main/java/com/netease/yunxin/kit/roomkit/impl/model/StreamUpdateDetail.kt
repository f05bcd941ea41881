package com.netease.yunxin.kit.roomkit.impl.model

import a6.c_2

/**
 * The operator is read from the serialized key operatorMember, so renaming the property keeps the
 * wire format.
 */
internal data class StreamUpdateDetail(
    val streams: StreamsInfo,
    val member: MemberInfo,
    @c_2("operatorMember")
    val operator: MemberInfo,
    val roomUuid: String
)
