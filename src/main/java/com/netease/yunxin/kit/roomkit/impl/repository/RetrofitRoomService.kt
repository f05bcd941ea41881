/*
 * Retrofit interface for a room's lifecycle and server-side state: create, join as member or
 * observer, end, snapshot and incremental event fetch, member info, role handover, room and member
 * properties, member streams and the room template. Every call takes the appKey and room uuid as
 * path segments and an authorization header map, and Retrofit sends each map entry as a request
 * header. Create, end and template fetch use the v2 path prefix; the rest use v1. Each call is a
 * suspend function returning NEResult, so callers run it from a coroutine and check the result
 * code.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

/**
 * Applies to every method in this interface. Without it, Kotlin writes parameter types such as
 * Map<String, Any> into the Java signatures with wildcard types. Retrofit reads those signatures
 * by reflection to choose header and body handling; with the annotation, the types stay exactly as
 * declared.
 */
@JvmSuppressWildcards
internal interface RetrofitRoomService {

  /** 创建房间 */
  @PUT("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  suspend fun createRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Body params: CreateRoomRequest
  ): NEResult<CreateRoomResult>

  /** 加入房间 */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entry")
  suspend fun joinRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Body params: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  /** 加入房间 */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entryLive")
  suspend fun joinRoomAsObserver(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Body params: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  /**
   * 删除房间
   *
   * @param appKey 应用的Id
   * @param header header
   * @param roomUuid 房间Uuid
   * @return {@link NEResult}
   */
  @DELETE("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  suspend fun endRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String
  ): NEResult<Unit>

  /** 从服务器获取房间快照数据 */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/snapshot")
  suspend fun fetchRoomSnapshot(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String
  ): NEResult<RoomSnapshotResult>

  /** 从服务器增量获取事件 */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/sequence")
  suspend fun fetchRoomSnapshotIncremental(
      @Path("appKey") appKey: String,
      @Path("roomUuid") uuid: String,
      @Query("nextId") nextId: Int,
      @Query("trigger") trigger: Int,
      @HeaderMap authorization: Map<String, String>
  ): NEResult<RoomEventsOrSnapshotResult>

  /** 修改房间内成员用户信息 */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  suspend fun changeMemberInfo(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Path("userUuid") memberUuid: String,
      @Body body: ChangeMemberInfoRequest
  ): NEResult<Unit>

  /** 删除房间内成员 */
  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  suspend fun deleteMember(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Path("userUuid") memberUuid: String
  ): NEResult<Unit>

  /**
   * Posts to the member's handoverRole path with no body. The member is named only by the userUuid
   * segment, and only the result code comes back.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/handoverRole")
  suspend fun handOverMyRole(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Path("userUuid") memberUuid: String
  ): NEResult<Unit>

  /** 删除房间内成员属性 */
  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  suspend fun deleteMemberProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Path("userUuid") memberUuid: String,
      @Path("key") key: String
  ): NEResult<Unit>

  /** 修改房间内成员属性 */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  suspend fun updateMemberProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Path("userUuid") memberUuid: String,
      @Path("key") key: String,
      @Body properties: Map<String, Any>
  ): NEResult<Unit>

  /** 修改房间属性 */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  suspend fun updateRoomProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Path("key") key: String,
      @Body properties: Map<String, Any>,
      @Query("a") associatedUuid: String?
  ): NEResult<Unit>

  /** 移除房间属性 */
  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  suspend fun deleteRoomProperty(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String,
      @Path("key") key: String
  ): NEResult<Unit>

  /**
   * Writes one of a member's streams. streamType selects the stream in the path and the body map
   * carries its fields. The x-operation-number header sends the caller's sequence as decimal text;
   * for example, sequence 7 sends "x-operation-number: 7". Because an Int cannot be null, this
   * header is always present, unlike optional entries.
   */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  suspend fun updateMemberStream(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Header("x-operation-number") sequence: Int,
      @Path("roomUuid") uuid: String,
      @Path("userUuid") memberUuid: String,
      @Path("streamType") type: String,
      @Body body: Map<String, Any>
  ): NEResult<Unit>

  /**
   * Delete counterpart of updateMemberStream on the same path. It sends the same
   * x-operation-number header but no body.
   */
  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  suspend fun deleteMemberStream(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Header("x-operation-number") sequence: Int,
      @Path("roomUuid") uuid: String,
      @Path("userUuid") memberUuid: String,
      @Path("streamType") type: String
  ): NEResult<Unit>

  /**
   * Fetches the room's template config under the v2 prefix, with no body or query.
   */
  @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/config")
  suspend fun fetchRoomTemplate(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") uuid: String
  ): NEResult<RoomTemplateResult>
}
