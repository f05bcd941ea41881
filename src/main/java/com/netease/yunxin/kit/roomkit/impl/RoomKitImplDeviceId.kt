/*
 * Function object that reads DeviceId.value afresh on every call.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId

internal object RoomKitImplDeviceId : Function0<String> {
    override fun invoke(): String = DeviceId.value
}
