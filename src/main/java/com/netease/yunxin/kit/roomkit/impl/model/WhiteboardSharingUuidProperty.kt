/*
 * Wraps one string value that may be null, comparable by value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class WhiteboardSharingUuidProperty(val value: String?)
