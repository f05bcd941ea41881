/*
 * Wraps a native whiteboard view as a Flutter platform view and applies an optional background
 * colour from the creation arguments; dispose hands the same view to the room's whiteboard
 * controller for reset.
 */
package com.netease.yunxin.flutter.plugins.roomkit.whiteboard

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import io.flutter.plugin.platform.PlatformView

class WhiteboardViewPlatform(context: Context, id: Int, args: Map<String, Any?>?) :
    PlatformView {
    private var whiteboardView: NEWhiteboardView = NEWhiteboardView(context)
    /**
     * Kept so dispose can look up the room later; throws if args lack a string roomUuid.
     */
    private var roomUuid: String = args?.get("roomUuid") as String

    init {
        // An absent or null colour leaves the view's default background.
        val backgroundColor = args?.get("backgroundColor") as Int?
        if (backgroundColor != null) {
            whiteboardView.setBackgroundColor(backgroundColor)
        }
    }

    override fun dispose() {
        val roomContext = NERoomKit.instance.getService(NERoomService::class.java)
            .getRoomContext(roomUuid)
        // Nothing is reset when the room context or its controller is no longer available.
        roomContext?.whiteboardController?.resetWhiteboardCanvas(whiteboardView)
    }

    override fun getView(): NEWhiteboardView {
        return whiteboardView
    }

    /**
     * These lifecycle hooks only delegate to the default implementations.
     */
    @SuppressLint("NewApi")
    override fun onFlutterViewAttached(flutterView: View) {
        super.onFlutterViewAttached(flutterView)
    }

    @SuppressLint("NewApi")
    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionLocked() {
        super.onInputConnectionLocked()
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionUnlocked() {
        super.onInputConnectionUnlocked()
    }
}
