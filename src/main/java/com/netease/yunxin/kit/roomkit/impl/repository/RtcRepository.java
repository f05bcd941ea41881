package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.NEResult;

import d9.Empty;

import h9.Continuation;

import java.util.Map;

import va.HeaderMap;
import va.POST;
import va.Path;

/**
 * The remote service type is the nested interface, so getServiceType must return
 * RetrofitRtcService.class.
 */
public interface RtcRepository extends RetrofitRepository<RtcRepository.RetrofitRtcService> {

  /**
   * Each method takes a Continuation and returns Object, the suspend-function form, so callers
   * must supply a continuation.
   */
  interface RetrofitRtcService {

    /** 加入房间RTC信道 */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/joinRtc")
    Object joinRtcChannel(
        @Path("appKey") String appKey,
        @HeaderMap Map<String, String> headers,
        @Path("roomUuid") String roomUuid,
        Continuation<? super NEResult<String>> continuation);

    /** 离开房间RTC信道 */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/leaveRtc")
    Object leaveRtcChannel(
        @Path("appKey") String appKey,
        @HeaderMap Map<String, String> headers,
        @Path("roomUuid") String roomUuid,
        Continuation<? super NEResult<Empty>> continuation);
  }

  /**
   * Narrows the inherited service type so the remote proxy is built for the RTC service.
   */
  @Override
  Class<RetrofitRtcService> getServiceType();

  /** 加入房间RTC信道 */
  Object joinRtcChannel(
      String roomUuid, Continuation<? super NEResult<String>> continuation);

  /** 离开房间RTC信道 */
  Object leaveRtcChannel(
      String roomUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 接口方法的默认实现 */
  final class DefaultImpls {
    /**
     * Delegates to the shared RetrofitRepository default so every repository resolves its remote
     * service the same way.
     */
    public static RetrofitRtcService getRemote(RtcRepository repository) {
      return RetrofitRepository.DefaultImpls.getRemote(repository);
    }

    /**
     * The returned class must match the generic parameter, or the remote proxy is built for the
     * wrong service.
     */
    public static Class<RetrofitRtcService> getServiceType(RtcRepository repository) {
      return RetrofitRtcService.class;
    }
  }
}
