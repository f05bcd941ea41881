/*
 * Holds a named property value and the time it was set, and two holders compare equal by name and
 * value alone.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import java.util.Objects

internal data class NERoomPropertyHolder(val name: String, val value: String, val time: Long = 0L) {
  // time is deliberately left out of equality
  override fun equals(other: Any?): Boolean {
    if (other !is NERoomPropertyHolder) return false
    return this.name == other.name && this.value == other.value
  }

  /**
   * Hashes the same two fields that equals compares, so equal holders always share a hash.
   */
  override fun hashCode(): Int = Objects.hash(this.name, this.value)

  /**
   * The time is left out of the text too.
   */
  override fun toString(): String = "PH($name, $value)"
}
