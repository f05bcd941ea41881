/*
 * Holds a room's roles as a set, which keeps no duplicates.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class NERoomTemplate(val roles: Set<RoomRole>)
