package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

/**
 * 所有的公有云服务都在 {@link RepositoryCenter} 中统一访问，可以从{@link RepositoryCenter}中获取对象
 */
public interface RetrofitRepository<T> extends BaseRepository {

  /** 获取需要Retrofit接口服务的类型 */
  Class<T> getServiceType();

  /**
   * 根据 {@link #getServiceType()} 获取 {@link RetrofitServiceRepository} 中的 Retrofit
   * 实例对象，来访问需要访问的服务
   */
  T getRemote();

  /** 获取对应服务的 {@link AuthorizationProvider} */
  AuthorizationProvider getAuthorizationProvider();

  final class DefaultImpls {
    public static <T> T getRemote(RetrofitRepository<T> repository) {
      // No caching here: each call goes back through RepositoryCenter and looks the service up by
      // getServiceType().
      return RepositoryCenter.INSTANCE
          .ofRepo(RetrofitServiceRepository.class)
          .getRetrofitService(repository.getServiceType());
    }
  }
}
