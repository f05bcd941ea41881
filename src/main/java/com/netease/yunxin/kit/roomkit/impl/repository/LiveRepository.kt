/*
 * Declares starting, updating and stopping a room's live stream as suspend calls, plus the
 * Retrofit interface they map to. The repository methods take only the room uuid and, for start
 * and update, the request body. The service methods also need the appKey and an authorization
 * header map, which the repository methods do not take. Start uses PUT, update uses POST and stop
 * uses DELETE, on sibling paths under the room.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface LiveRepository : RetrofitRepository<LiveRepository.RetrofitLiveService> {

  suspend fun startLive(
      roomUuid: String,
      request: RoomLiveRequest
  ): NEResult<RoomLiveInfo>

  suspend fun updateLive(
      roomUuid: String,
      request: RoomLiveRequest
  ): NEResult<RoomLiveInfo>

  suspend fun stopLive(
      roomUuid: String
  ): NEResult<Unit>

  interface RetrofitLiveService {

    @PUT("scene/apps/{appKey}/v1/{roomUuid}/live/start")
    suspend fun startLive(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: RoomLiveRequest
    ): NEResult<RoomLiveInfo>

    @POST("scene/apps/{appKey}/v1/{roomUuid}/live/update")
    suspend fun updateLive(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: RoomLiveRequest
    ): NEResult<RoomLiveInfo>

    // Retrofit sends no body here, so stopping needs only the room. On success the result carries
    // no data.
    @DELETE("scene/apps/{appKey}/v1/{roomUuid}/live/end")
    suspend fun stopLive(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<Unit>
  }

  override val serviceType: Class<RetrofitLiveService>
    get() =
      RetrofitLiveService::class.java
}
