/*
 * Declares the seat operations as suspend calls keyed by room uuid: setting seats up and tearing
 * them down, opening and closing seats by index, the request and invitation flows with their
 * approve, reject, accept and cancel steps, kicking, leaving, managers, and three list queries.
 * serviceType binds the repository to RetrofitSeatService, which the inherited remote getter
 * returns.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

/**
 * submitSeatRequest, sendSeatInvitation and kickSeat take a nullable seat index, so a call need
 * not name a seat. openSeat and closeSeat take a list, so several indexes change in one call.
 * Calls that name another member take userUuid. accept, reject and cancelSeatRequest and leaveSeat
 * take only the room.
 */
internal interface SeatRepository : RetrofitRepository<RetrofitSeatService> {



  /** 创建座位 */
  suspend fun createSeats(
      roomUuid: String,
      seatCount: Int
  ): NEResult<Unit>

  /** 销毁座位 */
  suspend fun destroySeats(
      roomUuid: String
  ): NEResult<Unit>

  /** 开放座位 */
  suspend fun openSeat(
      roomUuid: String,
      seatIndexList: List<Int>
  ): NEResult<Unit>

  /** 关闭座位 */
  suspend fun closeSeat(
      roomUuid: String,
      seatIndexList: List<Int>
  ): NEResult<Unit>

  /** 请求上下麦 */
  suspend fun submitSeatRequest(
      roomUuid: String,
      seatIndex: Int?,
      isForce: Boolean
  ): NEResult<Unit>

  /** 审批上下麦 */
  suspend fun approveSeatRequest(
      roomUuid: String,
      userUuid: String
  ): NEResult<Unit>

  /** 拒绝上下麦申请 */
  suspend fun rejectSeatRequest(
      roomUuid: String,
      userUuid: String
  ): NEResult<Unit>

  /** 取消上下麦申请 */
  suspend fun cancelSeatRequest(
      roomUuid: String
  ): NEResult<Unit>

  /** 邀请上下麦 */
  suspend fun sendSeatInvitation(
      roomUuid: String,
      seatIndex: Int?,
      userUuid: String
  ): NEResult<Unit>

  /** 接受邀请上下麦 */
  suspend fun acceptSeatInvitation(
      roomUuid: String
  ): NEResult<Unit>

  /** 拒绝上下麦邀请 */
  suspend fun rejectSeatInvitation(
      roomUuid: String
  ): NEResult<Unit>

  /** 取消邀请上下麦申请 */
  suspend fun cancelSeatInvitation(
      roomUuid: String,
      userUuid: String
  ): NEResult<Unit>

  /** 移出麦位 */
  suspend fun kickSeat(
      roomUuid: String,
      targetSeatIndex: Int?,
      userUuid: String
  ): NEResult<Unit>

  /** 离开麦位 */
  suspend fun leaveSeat(
      roomUuid: String
  ): NEResult<Unit>

  /** 添加管理员 */
  suspend fun addManager(
      roomUuid: String,
      userUuid: String
  ): NEResult<Unit>

  /** 移除管理员 */
  suspend fun removeManager(
      roomUuid: String,
      userUuid: String
  ): NEResult<Unit>

  /** 获取座位邀请列表 */
  suspend fun getSeatInvitationList(
      roomUuid: String
  ): NEResult<List<SeatInvitationItem>>

  /** 获取座位申请列表 */
  suspend fun getSeatRequestList(
      roomUuid: String
  ): NEResult<List<SeatRequestItem>>

  /** 获取座位列表 */
  suspend fun getSeatInfo(
      roomUuid: String
  ): NEResult<SeatInfo>

  /** 接口方法的默认实现 */
  override val serviceType: Class<RetrofitSeatService>
    get() =
      RetrofitSeatService::class.java
}
