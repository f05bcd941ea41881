/*
 * Wraps another NERoomKit, by default a fresh RoomKitImpl, and adds API reporting around
 * initialize while forwarding every other call unchanged. Reporting is set up with the context and
 * appKey before the begin report is taken. The caller's callback is then wrapped in
 * CallbackWithReport with the same report id, so the inner initialize only ever sees the wrapper.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

class RoomKitImplWithReporter(private val roomKit: NERoomKit = RoomKitImpl()) : NERoomKit {

    override fun addGlobalEventListener(listener: NEGlobalEventListener) =
        roomKit.addGlobalEventListener(listener)

    override fun getAuthService(): NEAuthService = roomKit.getAuthService()

    override fun getDeviceId(): String = roomKit.getDeviceId()

    override fun getMessageChannelService(): NEMessageChannelService =
        roomKit.getMessageChannelService()

    override fun getRoomService(): NERoomService = roomKit.getRoomService()

    override fun <T : NEBaseService> getService(type: Class<T>): T = roomKit.getService(type)

    override fun getSdkVersions(): NESDKVersions = roomKit.getSdkVersions()

    override fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<Unit>) {
        RoomReporter.init(context, options.appKey)
        // The whole options object is attached to the begin report under the key "options".
        val reportId = RoomReporter.beginApiReport("RoomKit", "initialize", mapOf("options" to options))

        roomKit.initialize(context, options, CallbackWithReport("RoomKit", "initialize", reportId, callback))

        // Ends the report as soon as the inner initialize call returns, independent of when the
        // wrapped callback is invoked.
        RoomReporter.endApiReport(reportId)
    }

    override fun isInitialized(): Boolean = roomKit.isInitialized()

    override fun removeGlobalEventListener(listener: NEGlobalEventListener) =
        roomKit.removeGlobalEventListener(listener)

    override fun switchLanguage(language: NERoomLanguage): Int = roomKit.switchLanguage(language)

    override fun uploadLog(): Int = roomKit.uploadLog()
}
