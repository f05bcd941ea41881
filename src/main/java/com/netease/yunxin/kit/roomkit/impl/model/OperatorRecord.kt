/*
 * Keeps one pending operator name for the on state and one for the off state. Reading a state
 * through get also clears it, so each recorded name is handed out at most once.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class OperatorRecord {
  private var onStateOperator: String? = null
  private var offStateOperator: String? = null

  fun clear() {
    onStateOperator = null
    offStateOperator = null
  }

  /**
   * For example, after record[true] = "a", the first record[true] returns "a" and the next returns
   * null.
   */
  operator fun get(on: Boolean): String? {
    val result: String?
    if (on) {
      result = onStateOperator
      onStateOperator = null
    } else {
      result = offStateOperator
      offStateOperator = null
    }
    return result
  }

  operator fun set(on: Boolean, operatorName: String?) {
    if (on) {
      onStateOperator = operatorName
    } else {
      offStateOperator = operatorName
    }
  }

  /**
   * Copies both slots directly, so the other record keeps its names, unlike a read through get.
   */
  fun updateFrom(other: OperatorRecord) {
    onStateOperator = other.onStateOperator
    offStateOperator = other.offStateOperator
  }
}
