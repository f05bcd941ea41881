/*
 * One change: the changed object and its old and new values.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface PropertyChangeEvent {

  val source: Any

  val newValue: Any?

  val oldValue: Any?
}
