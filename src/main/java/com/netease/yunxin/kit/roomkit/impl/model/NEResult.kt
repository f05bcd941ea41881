/*
 * Wraps a call result: a numeric code, an optional message and an optional typed payload.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class NEResult<T>(
  val code: Int,
  val requestId: String? = "0",
  val msg: String? = null,
  val ts: Long = 0L,
  val data: T? = null,
  val costMillis: Long = 0L,
) {
  /**
   * Only code 0 counts as success, and any other code is a failure.
   */
  val isSuccess: Boolean
    get() = code == 0

  /**
   * For example, code 5 with msg "x" gives "Failure(5, x)". A null msg prints as "null".
   */
  fun toShortString(): String =
    StringBuilder()
      .append(if (isSuccess) "Success(" else "Failure($code, ")
      .append(msg)
      .append(')')
      .toString()
}
