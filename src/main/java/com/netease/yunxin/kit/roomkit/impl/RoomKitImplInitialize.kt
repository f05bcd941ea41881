/*
 * Initializes the room kit in four steps. It picks a server address and an optional server config
 * from the options, then selects the repository server, then optionally fetches the config from
 * that server, and finally hands off to initializeWithServerConfig. RepositoryCenter.serverConfig
 * is assigned before the remote fetch, which is itself made through RepositoryCenter. Any
 * throwable from the final step becomes a -1 callback result, but only while the state is still
 * initializing.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.repository.InitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.ServerConfig
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal suspend fun RoomKitImpl.initializeAsync(
    options: NERoomKitOptions,
    context: Context,
    callback: NECallback<Unit>
) {
    var fetchRemoteServerConfig = false
    var serverConfig: NEServerConfig? = null

    // Sources are checked in this order: an explicit serverConfig, the bundled asset file, a
    // custom serverUrl, then a serverUrl string in extras. Only the first match applies, and the
    // resulting URL can still be null.
    val serverUrl =
        when {
            options.serverConfig != null -> {
                serverConfig = options.serverConfig
                serverConfig?.roomKitServerConfig?.roomServer
            }
            options.useAssetServerConfig -> {
                serverConfig =
                    NEServerConfig.fromJson(
                        readAssetsFileAsString(context, "xkit_server.config")
                    )
                serverConfig?.roomKitServerConfig?.roomServer
            }
            !options.serverUrl.isNullOrEmpty() -> {
                // a custom server URL requires fetching the server config from that server
                fetchRemoteServerConfig = true
                options.serverUrl
            }
            else -> {
                // A missing or non-string extras entry yields null, and serverConfig stays null on
                // this path.
                options.extras["serverUrl"] as? String
            }
        }
    RoomLog.i("RoomKit", "sdk info: versions=${sdkVersions}, server=${serverUrl}")
    RepositoryCenter.serverConfig = ServerConfig.selectServer(options.appKey, serverUrl)
    // A failed fetch, or data that is not an NEServerConfig, sets serverConfig to null and
    // initialization continues with it.
    if (fetchRemoteServerConfig) {
        val config =
            runCatching {
                    // The request carries only the appKey, with empty user token headers.
                    RepositoryCenter.ofRepo(
                            InitRepository::class.java,
                            ValuedAuthorizationProvider(options.appKey)
                        )
                        .fetchSkuEnv()
                        .also { result -> RoomLog.i("RoomKit", "fetch remote server config, result=$result") }
                }
                .onFailure {
                    RoomLog.i("RoomKit", "fetch remote server config error, exception=$it")
                }
                .getOrNull()
                ?.data
                as? NEServerConfig
        serverConfig = config
    }
    try {
        initializeWithServerConfig(serverConfig, options, callback)
    } catch (e: Throwable) {
        // Reports failure only if the state moves from initializing back to none, so an initialize
        // already finished or reset elsewhere does not get a second callback.
        if (state.compareAndSet(RoomKitImpl.STATE_INITIALIZING, RoomKitImpl.STATE_NONE)) {
            RoomLog.e("RoomKit", "initialize failure: ${Log.getStackTraceString(e)}")
            // The message may be null when the throwable carries none.
            callback.onResult(-1, e.message, Unit)
        }
    }
}
