/*
 * Pairs an app key with a server base URL, chosen from a caller-supplied string.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

/** 服务器配置类 */
data class ServerConfig(val appKey: String, val serverUrl: String) {
  companion object {
    private const val ONLINE_URL: String = "https://api.example/"
    private const val DEVELOP_URL: String = "https://api-dev.example/"

    /** 默认 KIT Server Url，为线上配置 */
    val DEFAULT = ServerConfig("", ONLINE_URL)

    // serverUrl 类型
    // 1. 自定义 http 开头
    // 2. test 开发环境
    // 3. 其他任意值为线上环境
    fun selectServer(appKey: String, serverUrl: String?): ServerConfig {
      return when {
        // A null value fails the safe-call check and falls through. A value beginning with "http"
        // is used as the URL exactly as given. "test" reaches the next branch, and a value like
        // "prod" gets the online URL.
        serverUrl?.startsWith("http") == true -> ServerConfig(appKey, serverUrl)
        serverUrl == "test" -> ServerConfig(appKey, DEVELOP_URL)
        else -> ServerConfig(appKey, ONLINE_URL)
      }
    }
  }
}
