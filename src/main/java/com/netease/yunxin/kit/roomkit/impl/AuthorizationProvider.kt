package com.netease.yunxin.kit.roomkit.impl

/** 鉴权信息提供者 */
interface AuthorizationProvider {
  /**
   * 返回appKey 信息。
   *
   * @return appKey 信息
   */
  val appKey: String
    get() = appKeyProvider.appKey
  /**
   * 返回鉴权 信息。
   *
   * @return 鉴权 信息
   */
  val authorization: Map<String, String>
    /**
     * Builds the auth header map from the user token headers plus the app key.
     */
    get() = buildMap {
      // The map is built again on every read, so new token headers show up at once.
      putAll(userTokenHeadersProvider.getUserTokenHeaders())
      // This is put after the token headers, so any "AppKey" entry coming from them is
      // overwritten.
      put("AppKey", appKey)
    }
  /** token头信息提供者 */
  val userTokenHeadersProvider: UserTokenHeadersProvider
  /** appKey 提供者 */
  val appKeyProvider: AppKeyProvider
}
