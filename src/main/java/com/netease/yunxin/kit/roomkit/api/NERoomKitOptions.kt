/*
 * An immutable settings value in which only appKey is required and every other field has a
 * default.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig

/**
 * 房间控制器配置.
 */
data class NERoomKitOptions(
    /**
     *  appkey
     */
    val appKey: String,
    /**
     * 服务器配置使用assets里的配置，不修改配置文件就不用设置，默认false
     */
    val useAssetServerConfig: Boolean = false,
    /**
     * 服务器配置
     */
    val serverConfig: NEServerConfig? = null,
    /**
     * 服务器地址
     */
    val serverUrl: String? = null,
    /**
     * 配置扩展
     */
    val extras: Map<String, Any> = mapOf()
) {

    constructor(appKey: String) : this(appKey, mapOf())

    /**
     * The one-argument constructor also delegates here, so serverUrl becomes an empty string
     * rather than the primary constructor's null default.
     */
    constructor(appKey: String, extras: Map<String, Any>) : this(appKey, false, null, "", extras)
}
