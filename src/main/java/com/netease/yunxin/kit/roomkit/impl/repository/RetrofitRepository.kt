package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider

/**
 * 所有的公有云服务都在 {@link RepositoryCenter} 中统一访问，可以从{@link RepositoryCenter}中获取对象
 */
internal interface RetrofitRepository<T> : BaseRepository {

  /** 获取需要Retrofit接口服务的类型 */
  val serviceType: Class<T>

  /**
   * 根据 {@link #getServiceType()} 获取 {@link RetrofitServiceRepository} 中的 Retrofit
   * 实例对象，来访问需要访问的服务
   */
  val remote: T
    get() =
      // No caching here: each call goes back through RepositoryCenter and looks the service up by
      // getServiceType().
      RepositoryCenter
          .ofRepo(RetrofitServiceRepository::class.java)
          .getRetrofitService(serviceType)

  /** 获取对应服务的 {@link AuthorizationProvider} */
  val authorizationProvider: AuthorizationProvider
}
