/*
 * Builds one shared Gson lazily on first use. It registers Int-value adapters for the four IM enum
 * types, so each constant is mapped through its value property.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object ServerConfigGsonFactory {
    val gson: Gson by lazy {
        GsonBuilder()
            .registerIntValueEnumTypeAdapter<NEIMServerConfig.AsymmetricType> { it.value }
            .registerIntValueEnumTypeAdapter<NEIMServerConfig.SymmetryType> { it.value }
            .registerIntValueEnumTypeAdapter<NEIMServerConfig.HandshakeType> { it.value }
            .registerIntValueEnumTypeAdapter<NEIMServerConfig.IPVersion> { it.value }
            .create()
    }
}
