package com.netease.yunxin.kit.roomkit.impl.repository;

/**
 * Implementations must also satisfy HttpErrorReporter, besides building services, switching the
 * server url and collecting headers.
 */
public interface RetrofitServiceRepository extends HttpErrorReporter, BaseRepository {
  /**
   * 获取Retrofit服务接口实例
   *
   * @param retrofitService 需要访问的服务，例如 {@link AuthRepository#getServiceType()}
   * @return 使用该服务的retrofit接口实例
   * @param <T> 服务接口类型，例如 {@link RetrofitAuthService}
   */
  <T> T getRetrofitService(Class<T> retrofitService);

  /**
   * 更新服务器地址，该方法用于更新Retrofit动态更新服务器访问地址
   *
   * @param serverUrl 服务器地址
   */
  void updateServerUrl(String serverUrl);

  /**
   * 添加Retrofit请求拦截器,获取header
   *
   * @param collector header处理
   */
  void addHttpHeaderCollector(HttpHeaderCollector collector);
}
