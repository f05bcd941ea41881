package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest;
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest;
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest;
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest;
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest;
import com.netease.yunxin.kit.roomkit.impl.model.NEResult;
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo;
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem;
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem;

import d9.v_2;

import h9.d_2;

import java.util.List;
import java.util.Map;

import va.a_2;
import va.f_2;
import va.j_2;
import va.o_2;
import va.s_2;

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
public interface RetrofitSeatService {

  /**
   * 开启麦位
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link CreateSeatRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/init")
  Object createSeats(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      @a_2 CreateSeatRequest request,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * 销毁麦位
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/destroy")
  Object destroySeats(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * 锁定麦位
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link ChangeSeatStateRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/switch")
  Object changeSeatsState(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      @a_2 ChangeSeatStateRequest request,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * 申请上麦
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link ExecuteUserSeatActionRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/user/action")
  Object executeUserAction(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      @a_2 ExecuteUserSeatActionRequest request,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * 主持人操作
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link ExecuteHostSeatActionRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/host/action")
  Object executeHostAction(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      @a_2 ExecuteHostSeatActionRequest request,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * 指定管理员
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @param request {@link AppointSeatManagerRequest}
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult}
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/manager/switch")
  Object appointManager(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      @a_2 AppointSeatManagerRequest request,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * 拉取麦位列表
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult} of {@link SeatInfo}
   */
  @f_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/seatList")
  Object getSeatInfo(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      d_2<? super NEResult<SeatInfo>> continuation);

  /**
   * 获取上麦邀请列表
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult} of {@link SeatInvitationItem} list
   */
  @f_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/pickUpList")
  Object getSeatInvitationList(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      d_2<? super NEResult<List<SeatInvitationItem>>> continuation);

  /**
   * 获取上麦申请列表
   *
   * @param appKey 控制台申请的 appKey
   * @param header Request header
   * @param uuid 房间 uuid
   * @return {@link com.netease.yunxin.kit.roomkit.impl.model.NEResult} of {@link SeatRequestItem} list
   */
  @f_2("scene/apps/{appKey}/v1/rooms/{uuid}/seat/applyList")
  Object getSeatRequestList(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("uuid") String uuid,
      d_2<? super NEResult<List<SeatRequestItem>>> continuation);
}
