/*
 * Lazily creates one T on first fetch with double-checked locking on a volatile field, then reuses
 * it.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

abstract class CachedFetcher<T> : Fetcher<T> {
  @Volatile private var instance: T? = null

  abstract fun create(): T

  override fun fetch(): T {
    if (instance == null) {
      synchronized(this) {
        if (instance == null) {
          instance = create()
        }
      }
    }
    return instance!!
  }
}
