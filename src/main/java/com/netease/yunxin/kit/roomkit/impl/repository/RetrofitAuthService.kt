/*
 * Retrofit interface for the login endpoints. Credentials travel as request headers rather than in
 * a body, and the app key travels as a path segment.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface RetrofitAuthService {

  @POST("scene/apps/{appKey}/v1/login")
  suspend fun login(
      @Path("appKey") appKey: String,
      @Header("user") user: String?,
      @Header("token") token: String?
  ): NEResult<AccountInfo>

  /**
   * Same URL as login and loginByDynamicToken; only the authType header differs. Retrofit skips a
   * header whose value is null, so with a null authType this sends the same request as login.
   */
  @POST("scene/apps/{appKey}/v1/login")
  suspend fun loginByIM(
      @Path("appKey") appKey: String,
      @Header("user") user: String?,
      @Header("token") token: String?,
      @Header("authType") authType: String?
  ): NEResult<AccountInfo>

  /**
   * Sends no credential headers, only the appKey in the path.
   */
  @POST("scene/apps/{appKey}/v1/anonymous/login")
  suspend fun anonymousLogin(
      @Path("appKey") appKey: String
  ): NEResult<AccountInfo>

  /**
   * Sends the same headers as loginByIM but to the checkToken path. It returns NEResult<Unit>, so
   * only the result code carries meaning.
   */
  @POST("scene/apps/{appKey}/v1/checkToken")
  suspend fun checkToken(
      @Path("appKey") appKey: String,
      @Header("user") user: String?,
      @Header("token") token: String?,
      @Header("authType") authType: String?
  ): NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/login")
  suspend fun loginByDynamicToken(
      @Path("appKey") appKey: String,
      @Header("user") user: String?,
      @Header("token") token: String?,
      @Header("authType") authType: String?
  ): NEResult<AccountInfo>
}
