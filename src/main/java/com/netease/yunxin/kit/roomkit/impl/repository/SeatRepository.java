package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.NEResult;
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo;
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem;
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem;

import d9.Empty;

import h9.Continuation;

import java.util.List;

/**
 * Seat calls all take roomUuid first; an implementation must route them to the room named there.
 */
public interface SeatRepository extends RetrofitRepository<RetrofitSeatService> {


  /**
   * Must return RetrofitSeatService.class to match the generic parameter of RetrofitRepository.
   */
  @Override
  Class<RetrofitSeatService> getServiceType();

  /** 创建座位 */
  Object createSeats(String roomUuid, int seatCount, Continuation<? super NEResult<Empty>> continuation);

  /** 销毁座位 */
  Object destroySeats(String roomUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 开放座位 */
  Object openSeat(String roomUuid, List<Integer> seatIndexList, Continuation<? super NEResult<Empty>> continuation);

  /** 关闭座位 */
  Object closeSeat(
      String roomUuid, List<Integer> seatIndexList, Continuation<? super NEResult<Empty>> continuation);

  /** 请求上下麦 */
  Object submitSeatRequest(String roomUuid, Integer seatIndex, boolean isForce, Continuation<? super NEResult<Empty>> continuation);

  /** 审批上下麦 */
  Object approveSeatRequest(
      String roomUuid, String userUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 拒绝上下麦申请 */
  Object rejectSeatRequest(
      String roomUuid, String userUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 取消上下麦申请 */
  Object cancelSeatRequest(String roomUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 邀请上下麦 */
  Object sendSeatInvitation(
      String roomUuid, Integer seatIndex, String userUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 接受邀请上下麦 */
  Object acceptSeatInvitation(String roomUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 拒绝上下麦邀请 */
  Object rejectSeatInvitation(String roomUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 取消邀请上下麦申请 */
  Object cancelSeatInvitation(
      String roomUuid, String userUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 移出麦位 */
  Object kickSeat(
      String roomUuid, Integer targetSeatIndex, String userUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 离开麦位 */
  Object leaveSeat(String roomUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 添加管理员 */
  Object addManager(String roomUuid, String userUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 移除管理员 */
  Object removeManager(String roomUuid, String userUuid, Continuation<? super NEResult<Empty>> continuation);

  /** 获取座位邀请列表 */
  Object getSeatInvitationList(String roomUuid, Continuation<? super NEResult<List<SeatInvitationItem>>> continuation);

  /** 获取座位申请列表 */
  Object getSeatRequestList(String roomUuid, Continuation<? super NEResult<List<SeatRequestItem>>> continuation);

  /** 获取座位列表 */
  Object getSeatInfo(String roomUuid, Continuation<? super NEResult<SeatInfo>> continuation);

  /** 接口方法的默认实现 */
  final class DefaultImpls {
    /**
     * Uses the shared default so seat and RTC repositories obtain their remote service the same
     * way.
     */
    public static RetrofitSeatService getRemote(SeatRepository repository) {
      return RetrofitRepository.DefaultImpls.getRemote(repository);
    }

    /**
     * Changing this class without changing the generic parameter breaks the remote lookup.
     */
    public static Class<RetrofitSeatService> getServiceType(SeatRepository repository) {
      return RetrofitSeatService.class;
    }
  }
}
