// Part of the replacement for the kit's common utilities (com.netease.yunxin.kit.common.utils, not
// to be had): a set of listeners notified in the order they were added, on the caller's thread.
package com.netease.yunxin.kit.common.utils

import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    fun addListener(listener: T) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }

    fun clear() {
        listeners.clear()
    }

    fun getSize(): Int = listeners.size

    /** Runs the action for each listener, with the listener as receiver and argument; a listener may remove itself. */
    fun notifyListeners(action: T.(T) -> Unit) {
        listeners.forEach { it.action(it) }
    }
}

/** Runs the action, a ready-made function of the listener, for each listener. */
fun <T> ListenerRegistry<T>.notifyListeners(action: (T) -> Unit) {
    notifyListeners { action(it) }
}
