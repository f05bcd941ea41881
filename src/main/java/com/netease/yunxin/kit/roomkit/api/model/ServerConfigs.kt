/*
 * Provides a DSL entry point for building NEServerConfig and a GsonBuilder helper for enums stored
 * as Ints.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.GsonBuilder

/**
 * 构建 ServerConfig
 */
fun buildServerConfig(config: NEServerConfig.() -> Unit): NEServerConfig {
    val serverConfig = NEServerConfig()
    config(serverConfig)
    return serverConfig
}

/**
 * Reified T supplies both the class and enumValues. The map pairs every constant with the Int that
 * valueSelector returns for it.
 */
internal inline fun <reified T : Enum<T>> GsonBuilder.registerIntValueEnumTypeAdapter(
    valueSelector: (T) -> Int
): GsonBuilder =
    registerTypeAdapter(
        T::class.java,
        IntValueEnumTypeAdapter(
            enumValues<T>().associateWith(valueSelector)
        )
    )
