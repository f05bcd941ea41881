/*
 * Registers the room kit as an XKit service with no startup dependencies. Create returns this same
 * instance, the version name is read from the shared NERoomKit's SDK versions, and onMethodCall
 * returns null for every method.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import androidx.annotation.Keep
import com.netease.yunxin.kit.corekit.XKitService
import com.netease.yunxin.kit.corekit.startup.Initializer
import com.netease.yunxin.kit.roomkit.api.NERoomKit

@Keep
class RoomXKitService(override val appKey: String) : XKitService {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): RoomXKitService {
        return this
    }

    override fun getServiceName(): String = "RoomKit"

    override fun getVersionName(): String = NERoomKit.getInstance().getSdkVersions().roomKitVersion

    override fun onMethodCall(method: String, map: Map<String, Any>): Any? {
        return null
    }
}
