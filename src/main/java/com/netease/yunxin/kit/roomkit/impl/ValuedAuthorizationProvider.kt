/*
 * Authorization provider holding a fixed appKey and fixed user token headers, which default to an
 * empty map.
 */
package com.netease.yunxin.kit.roomkit.impl

class ValuedAuthorizationProvider(
    appKey: String,
    userTokenHeaders: Map<String, String> = mapOf()
) : AuthorizationProvider {
    override val appKeyProvider = AppKeyProvider { appKey }
    override val userTokenHeadersProvider = UserTokenHeadersProvider { userTokenHeaders }
}
