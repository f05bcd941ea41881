package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig;
import com.netease.yunxin.kit.roomkit.impl.model.NEResult;

import h9.d_2;

import va.f_2;
import va.s_2;

public interface InitRepository extends RetrofitRepository<InitRepository.RetrofitInitService> {

  @Override
  Class<RetrofitInitService> getServiceType();

  Object fetchSkuEnv(d_2<? super NEResult<NEServerConfig>> continuation);

  interface RetrofitInitService {
    /**
     * The {appKey} placeholder is filled from the appKey argument; unlike most calls, no header
     * map is passed.
     */
    @f_2("scene/apps/{appKey}/v1/skuEnv")
    Object fetchSkuEnv(
        @s_2("appKey") String appKey,
        d_2<? super NEResult<NEServerConfig>> continuation);
  }

  final class DefaultImpls {
    public static RetrofitInitService getRemote(InitRepository repository) {
      return RetrofitRepository.DefaultImpls.getRemote(repository);
    }

    public static Class<RetrofitInitService> getServiceType(InitRepository repository) {
      // The returned class keys the service lookup in getRemote, so it must match
      // RetrofitInitService.
      return RetrofitInitService.class;
    }
  }
}
