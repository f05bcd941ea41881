/*
 * Exposes the simple name of any RoomEvent's concrete runtime class.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal val RoomEvent.simpleName
    get() = this::class.java.simpleName
