package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.NEResult;

import d9.v_2;

import h9.d_2;

import va.i_2;
import va.o_2;
import va.s_2;

public interface RetrofitAuthService {

  /**
   * login, loginByIM and loginByDynamicToken share this path; only whether authType is passed, and
   * its value, sets them apart.
   */
  @o_2("scene/apps/{appKey}/v1/login")
  Object login(
      @s_2("appKey") String appKey,
      @i_2("user") String user,
      @i_2("token") String token,
      d_2<? super NEResult<AccountInfo>> continuation);

  @o_2("scene/apps/{appKey}/v1/login")
  Object loginByIM(
      @s_2("appKey") String appKey,
      @i_2("user") String user,
      @i_2("token") String token,
      @i_2("authType") String authType,
      d_2<? super NEResult<AccountInfo>> continuation);

  /**
   * Anonymous login passes only appKey, with no user or token.
   */
  @o_2("scene/apps/{appKey}/v1/anonymous/login")
  Object anonymousLogin(
      @s_2("appKey") String appKey,
      d_2<? super NEResult<AccountInfo>> continuation);

  /**
   * checkToken uses its own path and yields no AccountInfo.
   */
  @o_2("scene/apps/{appKey}/v1/checkToken")
  Object checkToken(
      @s_2("appKey") String appKey,
      @i_2("user") String user,
      @i_2("token") String token,
      @i_2("authType") String authType,
      d_2<? super NEResult<v_2>> continuation);

  @o_2("scene/apps/{appKey}/v1/login")
  Object loginByDynamicToken(
      @s_2("appKey") String appKey,
      @i_2("user") String user,
      @i_2("token") String token,
      @i_2("authType") String authType,
      d_2<? super NEResult<AccountInfo>> continuation);
}
