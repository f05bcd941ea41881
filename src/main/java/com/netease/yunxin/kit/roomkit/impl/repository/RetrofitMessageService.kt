/*
 * Retrofit interface for room chat sends. Both calls POST a P2PMessageRequest body together with
 * the authorization headers.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface RetrofitMessageService {

  /**
   * Addresses one member through the userUuid path segment.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/send")
  suspend fun sendMessage(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomUuid: String,
      @Path("userUuid") userUuid: String,
      @Body request: P2PMessageRequest
  ): NEResult<Unit>

  /**
   * Room-wide send: it uses the same body type as the member call but has no member segment in the
   * path.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/send")
  suspend fun sendMessageToRoom(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomUuid: String,
      @Body request: P2PMessageRequest
  ): NEResult<Unit>
}
