/*
 * Holds a nonce, a time, a checksum and an optional wbKey as one value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class WhiteBoardAuth(
    val nonce: String,
    val curTime: Long,
    val checksum: String,
    val wbKey: String?
)
