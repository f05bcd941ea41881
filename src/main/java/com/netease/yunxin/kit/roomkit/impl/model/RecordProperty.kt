/*
 * Carries the identifier of a recording as a room property.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RecordProperty(
    val recordId: String
)
