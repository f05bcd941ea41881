/*
 * Declares joining and leaving a room's RTC channel as suspend calls that take only the room uuid.
 * The nested Retrofit interface adds the appKey and authorization headers.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

/**
 * On success, join yields a String payload and leave yields none. serviceType binds remote,
 * through RepositoryCenter, to the nested RetrofitRtcService.
 */
internal interface RtcRepository : RetrofitRepository<RtcRepository.RetrofitRtcService> {

  /**
   * Each method is a suspend function, so callers must call it from a coroutine.
   */
  interface RetrofitRtcService {

    /** 加入房间RTC信道 */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/joinRtc")
    suspend fun joinRtcChannel(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<String>

    /** 离开房间RTC信道 */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/leaveRtc")
    suspend fun leaveRtcChannel(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<Unit>
  }


  /** 加入房间RTC信道 */
  suspend fun joinRtcChannel(
      roomUuid: String
  ): NEResult<String>

  /** 离开房间RTC信道 */
  suspend fun leaveRtcChannel(
      roomUuid: String
  ): NEResult<Unit>

  /** 接口方法的默认实现 */
  override val serviceType: Class<RetrofitRtcService>
    get() =
      RetrofitRtcService::class.java
}
