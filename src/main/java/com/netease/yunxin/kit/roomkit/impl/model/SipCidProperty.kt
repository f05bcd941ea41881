/*
 * Holds a single nullable sipCid string value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class SipCidProperty(
    val sipCid: String?
)
