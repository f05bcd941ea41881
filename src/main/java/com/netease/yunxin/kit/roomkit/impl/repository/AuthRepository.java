package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.NEResult;

import d9.v_2;

import h9.d_2;

/**
 * All five login-related calls take a user and token except anonymousLogin, which takes only the
 * continuation.
 */
public interface AuthRepository extends RetrofitRepository<RetrofitAuthService> {

  @Override
  Class<RetrofitAuthService> getServiceType();

  Object login(
      String user,
      String token,
      d_2<? super NEResult<AccountInfo>> continuation);

  Object loginByIM(
      String user,
      String token,
      String authType,
      d_2<? super NEResult<AccountInfo>> continuation);

  /** 匿名登录，不需要token */
  Object anonymousLogin(d_2<? super NEResult<AccountInfo>> continuation);

  /**
   * checkToken takes the same user, token and authType as loginByIM but yields no AccountInfo.
   */
  Object checkToken(
      String user,
      String token,
      String authType,
      d_2<? super NEResult<v_2>> continuation);

  Object loginByDynamicToken(
      String user,
      String token,
      String authType,
      d_2<? super NEResult<AccountInfo>> continuation);

  final class DefaultImpls {
    public static RetrofitAuthService getRemote(AuthRepository repository) {
      return RetrofitRepository.DefaultImpls.getRemote(repository);
    }

    public static Class<RetrofitAuthService> getServiceType(AuthRepository repository) {
      // getRemote passes this class to the service lookup, so it must stay RetrofitAuthService.
      return RetrofitAuthService.class;
    }
  }
}
