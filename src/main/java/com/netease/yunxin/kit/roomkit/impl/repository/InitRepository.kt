/*
 * Declares one suspend call that fetches the app's server config, plus the Retrofit interface
 * behind it. The repository method takes no arguments, while the service needs the appKey as a
 * path segment.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import retrofit2.http.GET
import retrofit2.http.Path

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface InitRepository : RetrofitRepository<InitRepository.RetrofitInitService> {

  suspend fun fetchSkuEnv(): NEResult<NEServerConfig>

  interface RetrofitInitService {
    // Retrofit fills {appKey} from the @Path argument. The path has no leading slash, so it
    // resolves against the base URL.
    @GET("scene/apps/{appKey}/v1/skuEnv")
    suspend fun fetchSkuEnv(
        @Path("appKey") appKey: String
    ): NEResult<NEServerConfig>
  }

  override val serviceType: Class<RetrofitInitService>

    get() =

      // The returned class keys the service lookup in getRemote, so it must match

      // RetrofitInitService.

      RetrofitInitService::class.java
}
