package com.netease.yunxin.kit.roomkit.impl;

import e9.g0_2;

import java.util.Map;

/** 鉴权信息提供者 */
public interface AuthorizationProvider {
  /**
   * 返回appKey 信息。
   *
   * @return appKey 信息
   */
  public String getAppKey();
  /**
   * 返回鉴权 信息。
   *
   * @return 鉴权 信息
   */
  public Map<String, String> getAuthorization();
  /** token头信息提供者 */
  public UserTokenHeadersProvider getUserTokenHeadersProvider();
  /** appKey 提供者 */
  public AppKeyProvider getAppKeyProvider();

  /** 默认实现 */
  final class DefaultImpls {
    public static String getAppKey(AuthorizationProvider provider) {
      return provider.getAppKeyProvider().getAppKey();
    }

    /**
     * Builds the auth header map from the user token headers plus the app key.
     */
    public static Map<String, String> getAuthorization(AuthorizationProvider provider) {
      Map<String, String> authProviderMap = g0_2.b();
      authProviderMap.putAll(provider.getUserTokenHeadersProvider().getUserTokenHeaders());
      // This is put after the token headers, so any "AppKey" entry coming from them is
      // overwritten.
      authProviderMap.put("AppKey", provider.getAppKey());
      return g0_2.a(authProviderMap);
    }
  }
}
