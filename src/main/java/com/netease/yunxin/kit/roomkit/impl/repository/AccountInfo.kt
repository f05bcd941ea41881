/*
 * Holds the identity, tokens and keys that a successful login returns.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class AccountInfo(
    val userUuid: String,
    val userToken: String,
    val imToken: String,
    val imKey: String,
    val rtcKey: String
)
