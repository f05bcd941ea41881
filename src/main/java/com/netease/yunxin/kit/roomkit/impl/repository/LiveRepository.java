package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo;
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest;
import com.netease.yunxin.kit.roomkit.impl.model.NEResult;

import d9.v_2;

import h9.d_2;

import java.util.Map;

import va.a_2;
import va.b_2;
import va.j_2;
import va.o_2;
import va.p_2;
import va.s_2;

/**
 * All three live calls target paths under scene/apps/{appKey}/v1/{roomUuid}/live, without the
 * rooms segment that the room service uses.
 */
public interface LiveRepository extends RetrofitRepository<LiveRepository.RetrofitLiveService> {

  @Override
  Class<LiveRepository.RetrofitLiveService> getServiceType();

  Object startLive(
      String roomUuid,
      RoomLiveRequest request,
      d_2<? super NEResult<RoomLiveInfo>> continuation);

  Object updateLive(
      String roomUuid,
      RoomLiveRequest request,
      d_2<? super NEResult<RoomLiveInfo>> continuation);

  Object stopLive(String roomUuid, d_2<? super NEResult<v_2>> continuation);

  interface RetrofitLiveService {

    /**
     * startLive and updateLive take the same RoomLiveRequest and yield RoomLiveInfo; they differ
     * only in annotation and the final path segment.
     */
    @p_2("scene/apps/{appKey}/v1/{roomUuid}/live/start")
    Object startLive(
        @s_2("appKey") String appKey,
        @j_2 Map<String, String> header,
        @s_2("roomUuid") String roomUuid,
        @a_2 RoomLiveRequest request,
        d_2<? super NEResult<RoomLiveInfo>> continuation);

    @o_2("scene/apps/{appKey}/v1/{roomUuid}/live/update")
    Object updateLive(
        @s_2("appKey") String appKey,
        @j_2 Map<String, String> header,
        @s_2("roomUuid") String roomUuid,
        @a_2 RoomLiveRequest request,
        d_2<? super NEResult<RoomLiveInfo>> continuation);

    /**
     * stopLive targets the end segment and takes no request object.
     */
    @b_2("scene/apps/{appKey}/v1/{roomUuid}/live/end")
    Object stopLive(
        @s_2("appKey") String appKey,
        @j_2 Map<String, String> header,
        @s_2("roomUuid") String roomUuid,
        d_2<? super NEResult<v_2>> continuation);
  }

  final class DefaultImpls {
    public static RetrofitLiveService getRemote(LiveRepository repository) {
      return RetrofitRepository.DefaultImpls.getRemote(repository);
    }

    public static Class<RetrofitLiveService> getServiceType(LiveRepository repository) {
      // The returned class keys the service lookup in getRemote, so it must match
      // RetrofitLiveService.
      return RetrofitLiveService.class;
    }
  }
}
