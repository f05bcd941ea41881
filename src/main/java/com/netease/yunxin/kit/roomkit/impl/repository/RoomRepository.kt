package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

/** 房间相关本地存储仓库 */
internal interface RoomRepository : RetrofitRepository<RetrofitRoomService> {

  /**
   * Fixes the Retrofit service interface for this repository as an interface default, so
   * implementations inherit RetrofitRoomService without overriding serviceType. Changing this
   * value changes which service class the RetrofitRepository base is bound to.
   */
  override val serviceType: Class<RetrofitRoomService>
    get() = RetrofitRoomService::class.java

  /**
   * 创建并加入房间
   *
   * @param params 创建房间参数
   * @param options 创建并加入房间时可选配置，若不传[NECreateRoomOptions]则使用缺省选项
   * @return 创建房间的结果{[CreateRoomResult]}
   */
  suspend fun createRoom(
      params: NECreateRoomParams,
      options: NECreateRoomOptions,
  ): NEResult<CreateRoomResult>

  /**
   * 加入房间接口
   *
   * @param params 接口参数
   * @param options 加入房间时的可选配置，若不传{[NEJoinRoomOptions]}则使用缺省选项
   * @return 加入房间的结果{[JoinRoomResult]}
   */
  suspend fun joinRoom(
      params: NEJoinRoomParams,
      options: NEJoinRoomOptions,
  ): NEResult<JoinRoomResult>

  /**
   * 加入房间接口
   *
   * @param params 接口参数
   * @param options 加入房间时的可选配置，若不传{[NEJoinRoomOptions]}则使用缺省选项
   * @return 加入房间的结果{[JoinRoomResult]}
   */
  suspend fun joinRoomAsObserver(
      params: NEJoinRoomParams,
      options: NEJoinRoomOptions,
  ): NEResult<JoinRoomResult>

  /**
   * 更新成员基本信息
   *
   * @param roomUuid 房间 uuid
   * @param memberUuid 操作用户
   * @param name 更新的成员名称
   * @param role 更新的成员角色
   */
  suspend fun changeMemberInfo(
      roomUuid: String,
      memberUuid: String,
      name: String? = null,
      role: String? = null
  ): NEResult<Unit>

  /**
   * 更新成员相关本地存储
   *
   * @param roomUuid 房间 uuid
   * @param memberUuid 目标用户
   * @param key 存储的 key
   * @param properties 存储的属性
   */
  suspend fun updateMemberProperty(
      roomUuid: String,
      memberUuid: String,
      key: String,
      properties: Map<String, Any>
  ): NEResult<Unit>

  /**
   * 删除成员相关本地存储
   *
   * @param roomUuid 房间 uuid
   * @param memberUuid 目标用户
   * @param key 存储的 key
   */
  suspend fun deleteMemberProperty(
      roomUuid: String,
      memberUuid: String,
      key: String
  ): NEResult<Unit>

  /** 主持人移交房间角色 */
  suspend fun handOverMyRole(roomUuid: String, userUuid: String): NEResult<Unit>

  /**
   * 设置房间相关本地存储
   *
   * @param roomUuid 房间 uuid
   * @param key 存储的 key
   * @param properties 存储的属性
   * @param name 操作的成员名称，通知用
   */
  suspend fun updateRoomProperty(
      roomUuid: String,
      key: String,
      properties: Map<String, Any>,
      name: String? = null
  ): NEResult<Unit>

  /**
   * 删除房间相关本地存储
   *
   * @param roomUuid 房间 uuid
   * @param key 存储的 key
   */
  suspend fun deleteRoomProperty(
      roomUuid: String,
      key: String
  ): NEResult<Unit>

  /**
   * 踢出成员
   *
   * @param roomUuid 房间 uuid
   * @param memberUuid 被踢成员
   */
  suspend fun deleteMember(roomUuid: String, memberUuid: String): NEResult<Unit>

  /**
   * 删除房间
   *
   * @param roomUuid 房间 uuid
   */
  suspend fun endRoom(roomUuid: String): NEResult<Unit>

  /**
   * 单个成员流数据修改
   *
   * @param roomUuid 房间 uuid
   * @param memberUuid 被操作用户
   * @param streamName 操作对象
   * @param properties 修改的数据
   * @param streamType 流类型
   */
  suspend fun updateMemberStream(
      roomUuid: String,
      memberUuid: String,
      streamName: String,
      properties: Map<String, Any>,
      streamType: Int = 0,
  ): NEResult<Unit>

  /**
   * 删除成员流
   *
   * @param roomUuid 房间 uuid
   * @param memberUuid 被操作用户
   * @param streamName 操作对象
   * @param streamType 流类型
   */
  suspend fun deleteMemberStream(
      roomUuid: String,
      memberUuid: String,
      streamName: String,
      streamType: Int = 0,
  ): NEResult<Unit>

  /**
   * 获取房间快照
   *
   * @param roomUuid 房间 uuid
   */
  suspend fun fetchRoomSnapshot(
      roomUuid: String
  ): NEResult<RoomSnapshotResult>

  /**
   * 获取房间快照（增量）
   *
   * @param roomUuid 房间 uuid
   * @param start 开始索引初始为0
   * @param end 结束索引
   */
  suspend fun fetchRoomSnapshotIncremental(
      roomUuid: String,
      start: Int,
      end: Int
  ): NEResult<RoomEventsOrSnapshotResult>

  /**
   * 获取房间模板信息
   *
   * @param templateId 房间模板id
   */
  suspend fun fetchRoomTemplate(
      templateId: String,
  ): NEResult<RoomTemplateResult>
}
