package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * Gives an instance; a plain interface, so a lambda does not convert to it and Factory.register
 * stays unambiguous.
 */
interface Fetcher<T> {
    /**
     * Called each time an instance is needed. Whether it returns a new or shared one is up to the
     * implementation.
     */
    fun fetch(): T
}
