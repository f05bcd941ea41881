/*
 * Turns room and member operations into calls on `remote`, using the shared `appKey` and
 * `authorization` values. Each suspend method switches to Dispatchers.IO and returns whatever the
 * matching remote call yields. Only room creation and joining build request objects here. The
 * other methods pass their arguments through unchanged. AuthorizationProvider members are
 * forwarded to the provider passed to the constructor, so every call uses that object's current
 * values.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequestConfig
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.RoomResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RoomRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  RoomRepository, AuthorizationProvider by authorizationProvider {
  /**
   * Builds the create request from both inputs. The options supply the resource switches, and the
   * params supply the name, template, password and properties. The last resource flag is true only
   * when seat params exist and seatCount is above zero. With seatCount 0 the flag is false, but a
   * "roomSeat" entry carrying seatCount 0 is still sent.
   */
  override suspend fun createRoom(params: NECreateRoomParams, options: NECreateRoomOptions) =
    withContext(Dispatchers.IO) {
      remote.createRoom(
        appKey = appKey,
        authorization = authorization,
        uuid = params.roomUuid,
        params =
          CreateRoomRequest(
            configId = params.templateId,
            roomName = params.roomName,
            password = params.password,
            config =
              CreateRoomRequestConfig(
                RoomResources(
                  options.enableRecord,
                  options.enableLive,
                  options.enableRtc,
                  options.enableChatroom,
                  options.enableWhiteboard,
                  params.seatInitParams?.let { it.seatCount > 0 } ?: false
                )
              ),
            properties =
              mutableMapOf<String, Any?>().apply {
                // each initial property is sent wrapped as {"value": v}
                putAll(params.initialProperties.mapValues { (_, v) -> mapOf("value" to v) })
                // Seat settings are added only when seatInitParams is non-null. They go in after
                // the initial properties, so an initial property named "roomSeat" is replaced.
                params.seatInitParams?.also { seatInitParams ->
                  put(
                    "roomSeat",
                    mapOf(
                      "seatCount" to seatInitParams.seatCount,
                      "applyMode" to seatInitParams.seatRequestApprovalMode,
                      "inviteMode" to seatInitParams.seatInvitationConfirmMode
                    )
                  )
                }
                // This entry is written last, so it always wins over an initial property with the
                // key "roomProfile". Unlike roomSeat, it is wrapped as {"value": v}. For example,
                // initial properties {"a": 1} give {"a": {"value": 1}, "roomProfile": {"value":
                // p}}, where p is roomProfile.value.
                put("roomProfile", mapOf("value" to params.roomProfile.value))
              }.toMap()
          )
      )
    }

  /**
   * Sends the member's name, avatar, role and password. Initial properties are wrapped as
   * {"value": v}, the same way createRoom wraps them, and the streams map is always empty.
   */
  override suspend fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ) =
    withContext(Dispatchers.IO) {
      remote.joinRoom(
        appKey = appKey,
        authorization = authorization,
        uuid = params.roomUuid,
        params =
          JoinRoomRequest(
            userName = params.userName,
            userIcon = params.avatar,
            role = params.role,
            password = params.password,
            properties = params.initialProperties.mapValues { (_, v) -> mapOf("value" to v) },
            streams = emptyMap()
          )
      )
    }

  /**
   * Builds exactly the same JoinRoomRequest as joinRoom. Only the remote endpoint differs.
   */
  override suspend fun joinRoomAsObserver(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ) =
    withContext(Dispatchers.IO) {
      remote.joinRoomAsObserver(
        appKey = appKey,
        authorization = authorization,
        uuid = params.roomUuid,
        params =
          JoinRoomRequest(
            userName = params.userName,
            userIcon = params.avatar,
            role = params.role,
            password = params.password,
            properties = params.initialProperties.mapValues { (_, v) -> mapOf("value" to v) },
            streams = emptyMap()
          )
      )
    }

  /**
   * The caller's sequence is forwarded with the stream body, so any ordering of updates comes from
   * the caller.
   */
  override suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    value: Map<String, Any>,
    sequence: Int
  ) =
    withContext(Dispatchers.IO) {
      remote.updateMemberStream(
        appKey = appKey,
        sequence = sequence,
        authorization = authorization,
        uuid = roomUuid,
        memberUuid = userUuid,
        type = streamType,
        body = value
      )
    }

  /**
   * Forwards the caller's sequence along with the room, member and stream type that identify the
   * stream to remove.
   */
  override suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    sequence: Int
  ) =
    withContext(Dispatchers.IO) {
      remote.deleteMemberStream(
        appKey = appKey,
        sequence = sequence,
        authorization = authorization,
        uuid = roomUuid,
        memberUuid = userUuid,
        type = streamType
      )
    }

  /**
   * The value map is sent unchanged as the property body under the given key.
   */
  override suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any>
  ) =
    withContext(Dispatchers.IO) {
      remote.updateMemberProperty(
        appKey = appKey,
        authorization = authorization,
        uuid = roomUuid,
        memberUuid = userUuid,
        key = key,
        properties = value
      )
    }

  override suspend fun deleteMemberProperty(roomUuid: String, userUuid: String, key: String) =
    withContext(Dispatchers.IO) {
      remote.deleteMemberProperty(
        appKey = appKey,
        authorization = authorization,
        uuid = roomUuid,
        memberUuid = userUuid,
        key = key
      )
    }

  /**
   * associatedUuid may be null and is forwarded as-is.
   */
  override suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any>,
    associatedUuid: String?
  ) =
    withContext(Dispatchers.IO) {
      remote.updateRoomProperty(
        appKey = appKey,
        authorization = authorization,
        uuid = roomUuid,
        key = key,
        properties = value,
        associatedUuid = associatedUuid
      )
    }

  override suspend fun deleteRoomProperty(roomUuid: String, key: String) =
    withContext(Dispatchers.IO) {
      remote.deleteRoomProperty(
        appKey = appKey,
        authorization = authorization,
        uuid = roomUuid,
        key = key
      )
    }

  /**
   * Arguments are positional here, so they must stay in the order the remote method declares:
   * appKey, then authorization, then the room.
   */
  override suspend fun endRoom(roomUuid: String) =
    withContext(Dispatchers.IO) { remote.endRoom(appKey, authorization, roomUuid) }

  /**
   * Either name or role may be null. Both are placed into the request body unchanged.
   */
  override suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String?,
    role: String?
  ) =
    withContext(Dispatchers.IO) {
      remote.changeMemberInfo(
        appKey = appKey,
        authorization = authorization,
        uuid = roomUuid,
        memberUuid = userUuid,
        body = ChangeMemberInfoRequest(name, role)
      )
    }

  override suspend fun deleteMember(roomUuid: String, userUuid: String) =
    withContext(Dispatchers.IO) {
      remote.deleteMember(
        appKey = appKey,
        authorization = authorization,
        uuid = roomUuid,
        memberUuid = userUuid
      )
    }

  /**
   * Arguments are positional. The room comes third and the target user fourth.
   */
  override suspend fun handOverMyRole(roomUuid: String, userUuid: String) =
    withContext(Dispatchers.IO) {
      remote.handOverMyRole(appKey, authorization, roomUuid, userUuid)
    }

  override suspend fun fetchRoomSnapshot(roomUuid: String) =
    withContext(Dispatchers.IO) { remote.fetchRoomSnapshot(appKey, authorization, roomUuid) }

  /**
   * Unlike the other calls, authorization is passed last, after roomUuid, nextSequence and
   * trigger. Because the arguments are positional, reordering them would send values in the wrong
   * slots.
   */
  override suspend fun fetchRoomSnapshotIncremental(
    roomUuid: String,
    nextSequence: Int,
    trigger: Int
  ) =
    withContext(Dispatchers.IO) {
      remote.fetchRoomSnapshotIncremental(appKey, roomUuid, nextSequence, trigger, authorization)
    }

  /**
   * roomId is passed as the third positional argument, after appKey and authorization.
   */
  override suspend fun fetchRoomTemplate(roomId: String) =
    withContext(Dispatchers.IO) { remote.fetchRoomTemplate(appKey, authorization, roomId) }
}
