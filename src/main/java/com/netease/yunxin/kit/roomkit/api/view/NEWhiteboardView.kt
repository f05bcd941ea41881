/*
 * Hosts the whiteboard page in a WebView with JavaScript enabled and media autoplay allowed. It
 * installs clients that show page alerts and SSL errors as native dialogs and send file picking to
 * the whiteboard bridge. The settings and clients are applied in init, so they are in place before
 * any page loads. File chooser requests go to WhiteboardManager's bridge, not to the bridge stored
 * through setWhiteboardJsBridge.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge

@SuppressLint("SetJavaScriptEnabled")
class NEWhiteboardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : WebView(context, attributeSet) {
    companion object {
        const val TAG = "NEWhiteboardView"
    }

    private var whiteboardJsBridge: WhiteboardJsBridge? = null

    init {
        // Lets the page start audio or video without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        webChromeClient = FixWebChromeClient(context)
        webViewClient = FixWebViewClient()
    }

    fun setWhiteboardJsBridge(whiteboardJsBridge: WhiteboardJsBridge) {
        this.whiteboardJsBridge = whiteboardJsBridge
    }

    class FixWebChromeClient(private val context: Context) : WebChromeClient() {
        // 以原生对话框展示页面的 alert
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // The dialog uses the WebView's context, not the context held by the client. Because
            // it cannot be cancelled, the page's alert stays pending until OK calls
            // result.confirm().
            AlertDialog.Builder(view.context).apply {
                setTitle("Alert")
                setMessage(message)
                setPositiveButton(android.R.string.ok) { _, _ ->
                    result.confirm()
                }
                setCancelable(false)
                create().show()
            }
            // Returning true tells WebView that the alert is handled here, so it shows no default
            // dialog of its own.
            return true
        }

        /**
         * The page's accepted MIME types and the callback are handed to the bridge. Its Boolean
         * result tells WebView whether filePathCallback will be answered.
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean = WhiteboardManager.whiteboardJsBridge.setFileValueCallback(fileChooserParams.acceptTypes, filePathCallback)
    }

    class FixWebViewClient : WebViewClient() {
        // SSL 错误时取消加载并提示用户
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
            // error is nullable, and toString() then yields "null" in the log and the dialog.
            RoomLog.e(TAG, error.toString())
            // Cancelling aborts the load. If the handler is null, nothing is cancelled and only
            // the log and the dialog happen.
            handler?.cancel()
            AlertDialog.Builder(view.context).apply {
                setTitle(R.string.ssl_error_title)
                setMessage(error.toString())
                // OK only dismisses the dialog; the load stays cancelled.
                setPositiveButton(android.R.string.ok) { _, _ -> }
                setCancelable(false)
                create().show()
            }
        }
    }
}
