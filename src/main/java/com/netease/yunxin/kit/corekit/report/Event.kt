package com.netease.yunxin.kit.corekit.report

/**
 * Something a kit reports: what it is, and its data.
 */
interface Event {
    /**
     * reportEvent uses this id as the report type.
     */
    val eventId: String

    fun toMap(): Map<String, Any>
}

/**
 * An event that lasts: its data is the operation's times, result and parameters.
 */
abstract class IntervalEvent : TimeConsumingOperation(), Event
