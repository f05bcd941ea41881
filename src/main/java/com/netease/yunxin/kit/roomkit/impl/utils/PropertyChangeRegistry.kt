/*
 * Keeps a set of listeners and passes each event to every listener registered at the moment
 * notifyPropertyChanged is called.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

abstract class PropertyChangeRegistry<Event : PropertyChangeEvent> {

    /**
     * Being a HashSet, the same listener added twice is notified once, and notification order is
     * unspecified.
     */
    private val propertyChangeListeners = HashSet<PropertyChangeListener<Event>>()

    fun addPropertyChangeListener(listener: PropertyChangeListener<Event>) {
        propertyChangeListeners.add(listener)
    }

    fun notifyPropertyChanged(evt: Event) {
        RoomLog.d(TAG, "notifyPropertyChanged,evt:$evt")
        // Iterating over a copy lets listeners add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        propertyChangeListeners.toList().forEach { listener ->
            listener.onPropertyChanged(evt)
        }
    }

    fun removePropertyChangeListener(listener: PropertyChangeListener<Event>) {
        propertyChangeListeners.remove(listener)
    }

    companion object {
        const val TAG = "PropertyChangeRegistry"
    }
}
