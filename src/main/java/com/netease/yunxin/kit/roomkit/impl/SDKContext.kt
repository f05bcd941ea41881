/*
 * Defines the shared SDK state that other code reads through the static current instance: auth,
 * contexts, options, versions, listeners and init status.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NESDKVersions

interface SDKContext {
    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var current: SDKContext
    }

    val acceptLanguage: String
    val authorizationProvider: AuthorizationProvider
    val context: Context
    val localizationContext: Context
    val isInitialized: Boolean
    val globalEventListeners: ListenerRegistry<NEGlobalEventListener>
    val options: NERoomKitOptions
    val sdkVersions: NESDKVersions
}
