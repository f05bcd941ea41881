package com.netease.yunxin.kit.roomkit.impl

/**
 * A part of a room that releases what it holds when the room ends.
 */
internal interface IDestroyable {
    /**
     * Returns nothing, so a failure inside cannot be reported back to the caller.
     */
    fun destroy()
}
