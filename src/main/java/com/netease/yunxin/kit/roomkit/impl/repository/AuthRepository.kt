/*
 * Declares the login, token check and anonymous login calls as suspend functions that return
 * NEResult. serviceType binds the repository to RetrofitAuthService, and the inherited remote
 * getter looks that service up on every access.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface AuthRepository : RetrofitRepository<RetrofitAuthService> {

  suspend fun login(
      user: String,
      token: String
  ): NEResult<AccountInfo>

  suspend fun loginByIM(
      user: String,
      token: String,
      authType: String
  ): NEResult<AccountInfo>

  /** 匿名登录，不需要token */
  suspend fun anonymousLogin(): NEResult<AccountInfo>

  suspend fun checkToken(
      user: String,
      token: String,
      authType: String
  ): NEResult<Unit>

  suspend fun loginByDynamicToken(
      user: String,
      token: String,
      authType: String
  ): NEResult<AccountInfo>

  override val serviceType: Class<RetrofitAuthService>

    get() =


      RetrofitAuthService::class.java
}
