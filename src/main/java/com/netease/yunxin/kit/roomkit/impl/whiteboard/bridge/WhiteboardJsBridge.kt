package com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import org.json.JSONObject

/**
 * The whiteboard page's way to the app: the page posts {"action": ..., "param": {...}} messages
 * to NativeFunction, and its file-chooser requests come here from the web view. Both reach the
 * room listeners.
 */
class WhiteboardJsBridge internal constructor(
    private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
    private val onPageLoaded: () -> Unit
) {
    /**
     * Asks the room listeners to choose files; the first answer goes back to the page. False where
     * no listener can answer.
     */
    fun setFileValueCallback(acceptTypes: Array<String>, callback: ValueCallback<Array<Uri>>): Boolean {
        // With no listener nothing would ever answer the web view's callback, so the request is
        // declined at once.
        if (roomListenerRegistry.getSize() == 0) {
            return false
        }
        // Several listeners may each answer. Only the first answer reaches the web view's
        // callback, and later ones are dropped.
        var answered = false
        val answer = NEValueCallback<Array<Uri>?> { uris ->
            if (!answered) {
                answered = true
                callback.onReceiveValue(uris)
            }
        }
        roomListenerRegistry.notifyListeners { it.onWhiteboardShowFileChooser(acceptTypes, answer) }
        return true
    }

    /**
     * The page calls this off the main thread, so listener code it reaches runs there too.
     */
    @JavascriptInterface
    fun NativeFunction(message: String) {
        RoomLog.i(TAG, "from page: $message")
        // A message that isn't JSON is logged above and otherwise ignored.
        val json = runCatching { JSONObject(message) }.getOrNull() ?: return
        // A missing param reads as empty, so an error without one reports code -1 and an empty
        // message.
        val param = json.optJSONObject("param") ?: JSONObject()
        // Actions other than these two are ignored.
        when (json.optString("action")) {
            ACTION_PAGE_LOADED -> onPageLoaded()
            ACTION_ERROR -> {
                val code = param.optInt("code", -1)
                val msg = param.optString("msg")
                roomListenerRegistry.notifyListeners { it.onWhiteboardError(code, msg) }
            }
        }
    }

    companion object {
        private const val TAG = "WhiteboardJsBridge"
        const val ACTION_PAGE_LOADED = "webPageLoaded"
        const val ACTION_ERROR = "webError"
    }
}
