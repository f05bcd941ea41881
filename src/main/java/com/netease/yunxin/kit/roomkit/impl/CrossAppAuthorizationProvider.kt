/*
 * Supplies the app key and user token headers from an NECrossAppAuthorization. Both providers read
 * the authorization each time they are invoked, so they return its values at request time, not at
 * construction.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NECrossAppAuthorization

internal class CrossAppAuthorizationProvider(private val crossAppAuthorization: NECrossAppAuthorization) :
    AuthorizationProvider {
    override val appKeyProvider: AppKeyProvider =
        AppKeyProvider { crossAppAuthorization.appKey }

    override val userTokenHeadersProvider: UserTokenHeadersProvider =
        UserTokenHeadersProvider {
            UserTokenHeadersProvider.buildWith(
                crossAppAuthorization.user,
                crossAppAuthorization.token
            )
        }
}
