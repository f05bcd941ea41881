/*
 * Supplies user auth headers. buildWith builds them from user and token and adds authType only
 * when it is non-null; for example, ("u","t") gives {user=u, token=t}.
 */
package com.netease.yunxin.kit.roomkit.impl

fun interface UserTokenHeadersProvider {
    companion object {
        private const val USER = "user"
        private const val TOKEN = "token"
        private const val TYPE = "authType"

        fun buildWith(
            user: String,
            token: String,
            authType: String? = null
        ): Map<String, String> =
            buildMap {
                put(USER, user)
                put(TOKEN, token)
                authType?.let { put(TYPE, it) }
            }
    }

    fun getUserTokenHeaders(): Map<String, String>
}
