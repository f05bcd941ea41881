package com.netease.yunxin.kit.roomkit.impl.model

/**
 * A failed result thrown to end a call, carrying its code and message.
 */
internal class NEResultException(val code: Int, message: String?) : Exception(message)
