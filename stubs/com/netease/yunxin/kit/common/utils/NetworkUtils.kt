// Part of the replacement for the kit's common utilities (com.netease.yunxin.kit.common.utils, not
// to be had): tells listeners when the default network becomes available or is lost, through
// Android's ConnectivityManager of the running application.
package com.netease.yunxin.kit.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo

@SuppressLint("MissingPermission")
object NetworkUtils {
    private val listeners = ListenerRegistry<NetworkStateListener>()
    private var callback: ConnectivityManager.NetworkCallback? = null

    interface NetworkStateListener {
        fun onAvailable(info: NetworkInfo)

        fun onLost(info: NetworkInfo)
    }

    @Synchronized
    fun registerNetworkStatusChangedListener(listener: NetworkStateListener) {
        listeners.addListener(listener)
        if (callback == null) {
            val manager = connectivityManager() ?: return
            callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    manager.getNetworkInfo(network)?.let { info -> listeners.notifyListeners { it.onAvailable(info) } }
                }

                override fun onLost(network: Network) {
                    manager.getNetworkInfo(network)?.let { info -> listeners.notifyListeners { it.onLost(info) } }
                }
            }.also { manager.registerDefaultNetworkCallback(it) }
        }
    }

    @Synchronized
    fun unregisterNetworkStatusChangedListener(listener: NetworkStateListener) {
        listeners.removeListener(listener)
        if (listeners.getSize() == 0) {
            callback?.let { connectivityManager()?.unregisterNetworkCallback(it) }
            callback = null
        }
    }

    /** Whether the default network is connected; true where it can't be told. */
    fun isConnected(): Boolean =
        connectivityManager()?.let { it.activeNetworkInfo?.isConnected == true } ?: true

    private fun connectivityManager(): ConnectivityManager? =
        application()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** The running application: the library is never given a context, so it asks the framework. */
    @SuppressLint("PrivateApi")
    private fun application(): Application? =
        runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        }.getOrNull()
}
