/*
 * Holds an app key, a user and a token as one immutable value.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NECrossAppAuthorization(
    val appKey: String,
    val user: String,
    val token: String
)
