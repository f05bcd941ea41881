/*
 * Creates the Flutter platform view for a room's whiteboard and binds its native view as that
 * room's whiteboard canvas.
 */
package com.netease.yunxin.flutter.plugins.roomkit.whiteboard

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class WhiteboardViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // Creation fails fast without a context, which the native view needs.
        if (context == null) {
            throw IllegalStateException("Unable to create WhiteboardView without context")
        }
        val map = args as Map<String, Any?>?
        val roomUuid = map?.get("roomUuid") as String
        val whiteboardViewImpl = WhiteboardViewPlatform(context, viewId, map)
        val roomContext = NERoomKit.instance.getService(NERoomService::class.java)
            .getRoomContext(roomUuid)
        // With no room context for this id, the view is still returned but no canvas is bound.
        roomContext?.whiteboardController?.setupWhiteboardCanvas(whiteboardViewImpl.view)
        return whiteboardViewImpl
    }
}
