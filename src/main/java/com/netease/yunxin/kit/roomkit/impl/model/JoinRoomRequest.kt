/*
 * Bundles join inputs into private fields; password defaults to null, and both maps are nullable.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class JoinRoomRequest(
    private val userName: String,
    private val userIcon: String?,
    private val role: String,
    private val password: String? = null,
    private val properties: Map<String, Any>?,
    private val streams: Map<String, Any>?
)
