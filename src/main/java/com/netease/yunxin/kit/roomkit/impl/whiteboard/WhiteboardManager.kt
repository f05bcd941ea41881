/*
 * Holds a single whiteboard view and its bridge as shared singleton state. init replaces both,
 * finish clears the view, and every command goes through call, which does nothing while no view is
 * set. So init must run before commands take effect, and commands sent after finish are dropped.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard

import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import org.json.JSONObject

/**
 * Runs the whiteboard page in the canvas view: loads the page the config names, installs the
 * bridge, logs the page in once it has loaded, and passes the controller's calls to it as script
 * calls WebJSBridge({"action": ..., "param": {...}}).
 */
internal object WhiteboardManager {
    private const val TAG = "WhiteboardManager"
    /**
     * The name under which the page's script sees the bridge; finish removes the bridge by the
     * same name.
     */
    private const val BRIDGE_NAME = "jsBridge"

    var whiteboardView: NEWhiteboardView? = null
        private set

    /**
     * Placeholder bridge with an empty registry and a no-op callback, so this property is non-null
     * before init.
     */
    var whiteboardJsBridge = WhiteboardJsBridge(ListenerRegistry()) {}
        private set

    fun init(view: NEWhiteboardView, config: WhiteboardConfig, roomListenerRegistry: ListenerRegistry<NERoomListener>) {
        // Any previous view is logged out and unloaded before it is replaced.
        whiteboardView?.let { finish(it) }
        whiteboardView = view
        // When the bridge invokes this callback, it sends webLogin with the config serialized by
        // Gson, so the config's fields become the login param.
        whiteboardJsBridge = WhiteboardJsBridge(roomListenerRegistry) {
            call("webLogin", JSONObject(Gson().toJson(config)))
        }
        view.setWhiteboardJsBridge(whiteboardJsBridge)
        view.addJavascriptInterface(whiteboardJsBridge, BRIDGE_NAME)
        val url = config.whiteBoardUrl
        // Without a URL, the view and bridge stay set but no page loads, and listeners receive
        // error -1.
        if (url.isNullOrEmpty()) {
            RoomLog.e(TAG, "no whiteboard page url")
            roomListenerRegistry.notifyListeners { it.onWhiteboardError(-1, "No whiteboard page url") }
            return
        }
        RoomLog.i(TAG, "load whiteboard page: $url")
        view.loadUrl(url)
    }

    fun setEnableDraw(enable: Boolean) = call("enableDraw", JSONObject().put("enable", enable))

    fun setCanvasBackgroundColor(color: String) = call("setColor", JSONObject().put("color", color))

    fun lockCameraWithContent(width: Int, height: Int) =
        call("lockCameraWithContent", JSONObject().put("width", width).put("height", height))

    /**
     * Logs the page out and unloads it from the view; no view means the current one.
     */
    fun finish(view: NEWhiteboardView?) {
        // For example, finish(null) targets the current view. finish(other), where other is not
        // current, only unloads other without sending logout.
        val target = view ?: whiteboardView ?: return
        if (target == whiteboardView) {
            // Logout is queued before whiteboardView is cleared, because call drops messages once
            // the view is null.
            call("webLogout", JSONObject())
            whiteboardView = null
        }
        // Posted after the logout script, so the view runs logout before it unloads the page.
        target.post {
            target.removeJavascriptInterface(BRIDGE_NAME)
            target.loadUrl("about:blank")
        }
    }

    private fun call(action: String, param: JSONObject) {
        val view = whiteboardView ?: return
        // For example, call("enableDraw", {"enable":true}) runs
        // WebJSBridge({"action":"enableDraw","param":{"enable":true}}). The JSON text is also a
        // valid script object literal.
        val message = JSONObject().put("action", action).put("param", param)
        // Posted, so the script runs on the view's own thread whichever thread called; the null
        // callback ignores the script's result.
        view.post { view.evaluateJavascript("WebJSBridge($message)", null) }
    }
}
