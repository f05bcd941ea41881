/*
 * Suspends the calling coroutine until NetworkUtils reports a connection, turning its listener
 * callback into a continuation resume.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.net.NetworkInfo
import com.netease.yunxin.kit.common.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the network is available; returns at once where it already is.
 */
internal suspend fun waitUntilNetworkAvailable() {
    // If already connected, the function returns without registering any listener.
    if (NetworkUtils.isConnected()) {
        return
    }
    suspendCancellableCoroutine { continuation ->
        val listener = object : NetworkUtils.NetworkStateListener {
            override fun onAvailable(info: NetworkInfo) {
                // Unregistering first stops later availability events from reaching this listener
                // again.
                NetworkUtils.unregisterNetworkStatusChangedListener(this)
                // The coroutine may already be cancelled; resuming is skipped then.
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }

            override fun onLost(info: NetworkInfo) {
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(listener)
        // Cancelling the wait removes the listener, so it is not left registered.
        continuation.invokeOnCancellation { NetworkUtils.unregisterNetworkStatusChangedListener(listener) }
    }
}
