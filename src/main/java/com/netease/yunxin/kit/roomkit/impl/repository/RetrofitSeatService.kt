package com.netease.yunxin.kit.roomkit.impl.repository

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

/**
 * Every path here names the room {uuid} rather than {roomUuid}, and each method fills it from its
 * uuid argument, so the placeholder and the argument annotation must change together. All calls
 * sit under scene/apps/{appKey}/v1/rooms/{uuid}/seat, and each one also takes the header map. The
 * six write calls are createSeats, destroySeats, changeSeatsState, executeUserAction,
 * executeHostAction and appointManager. They share one annotation and yield no data, and of them
 * only destroySeats takes no request object. The three reads are getSeatInfo,
 * getSeatInvitationList and getSeatRequestList. They share another annotation and take no request
 * object. getSeatInfo yields a single SeatInfo, while the invitation and request calls yield lists
 * of their item types. changeSeatsState and appointManager both end in a switch segment, so they
 * are told apart only by the seat or manager part of the path.
 */
internal interface RetrofitSeatService {

  /**
   * 开启麦位
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link CreateSeatRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/init")
  suspend fun createSeats(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String,
      @Body request: CreateSeatRequest
  ): NEResult<Unit>

  /**
   * 销毁麦位
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/destroy")
  suspend fun destroySeats(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String
  ): NEResult<Unit>

  /**
   * 锁定麦位
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link ChangeSeatStateRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/switch")
  suspend fun changeSeatsState(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String,
      @Body request: ChangeSeatStateRequest
  ): NEResult<Unit>

  /**
   * 申请上麦
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link ExecuteUserSeatActionRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/user/action")
  suspend fun executeUserAction(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String,
      @Body request: ExecuteUserSeatActionRequest
  ): NEResult<Unit>

  /**
   * 主持人操作
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link ExecuteHostSeatActionRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/host/action")
  suspend fun executeHostAction(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String,
      @Body request: ExecuteHostSeatActionRequest
  ): NEResult<Unit>

  /**
   * 指定管理员
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link AppointSeatManagerRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @POST("scene/apps/{appKey}/v1/rooms/{uuid}/seat/manager/switch")
  suspend fun appointManager(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String,
      @Body request: AppointSeatManagerRequest
  ): NEResult<Unit>

  /**
   * 拉取麦位列表
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult} of {@link SeatInfo}
   */
  @GET("scene/apps/{appKey}/v1/rooms/{uuid}/seat/seatList")
  suspend fun getSeatInfo(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String
  ): NEResult<SeatInfo>

  /**
   * 获取上麦邀请列表
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult} of {@link SeatInvitationItem} list
   */
  @GET("scene/apps/{appKey}/v1/rooms/{uuid}/seat/pickUpList")
  suspend fun getSeatInvitationList(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String
  ): NEResult<List<SeatInvitationItem>>

  /**
   * 获取上麦申请列表
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult} of {@link SeatRequestItem} list
   */
  @GET("scene/apps/{appKey}/v1/rooms/{uuid}/seat/applyList")
  suspend fun getSeatRequestList(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("uuid") uuid: String
  ): NEResult<List<SeatRequestItem>>
}
