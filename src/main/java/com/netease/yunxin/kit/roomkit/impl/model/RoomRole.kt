/*
 * Models a room role whose identity is its name alone: equality, hashing and toString ignore
 * limit, hide, params and rtcRole.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoleParams
import com.netease.yunxin.kit.roomkit.api.NERoomRole

internal class RoomRole(
  override var name: String,
  override val limit: Int = Int.MAX_VALUE,
  override var hide: Boolean = false,
  override val params: NERoleParams? = null
) : NERoomRole {

  var rtcRole: String? = null

  override fun equals(other: Any?): Boolean {
    // Any NERoomRole implementation with the same name counts as equal, not only a RoomRole.
    if (other !is NERoomRole) return false

    return this.name == other.name
  }

  override fun hashCode() = name.hashCode()

  override fun toString() = name
}
