package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest;
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest;
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult;
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest;
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult;
import com.netease.yunxin.kit.roomkit.impl.model.NEResult;
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult;
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult;
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult;

import d9.v_2;

import h9.d_2;

import java.util.Map;

import va.a_2;
import va.b_2;
import va.f_2;
import va.i_2;
import va.j_2;
import va.o_2;
import va.p_2;
import va.s_2;
import va.t_2;

/**
 * Every path starts with scene/apps/{appKey}, and each placeholder is filled from the argument
 * annotated with the same name, so a placeholder and its annotation must be renamed together.
 * createRoom and endRoom share one v2 path and differ only in annotation. The member property pair
 * and the room property pair each share a path in the same way. fetchRoomSnapshotIncremental lists
 * header after nextId and trigger, so its argument order differs from the other methods.
 * updateRoomProperty also passes ab under the name a.
 */
public interface RetrofitRoomService {

  /** 创建房间 */
  @p_2("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  Object createRoom(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @a_2 CreateRoomRequest createRoomRequest,
      d_2<? super NEResult<CreateRoomResult>> continuation);

  /** 加入房间 */
  @o_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/entry")
  Object joinRoom(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @a_2 JoinRoomRequest joinRoomRequest,
      d_2<? super NEResult<JoinRoomResult>> continuation);

  /** 加入房间 */
  @o_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/entryLive")
  Object joinRoomAsObserver(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @a_2 JoinRoomRequest joinRoomRequest,
      d_2<? super NEResult<JoinRoomResult>> continuation);

  /**
   * 删除房间
   *
   * @param appKey 应用的Id
   * @param header header
   * @param roomUuid 房间Uuid
   * @return {@link NEResult}
   */
  @b_2("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  Object endRoom(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      d_2<? super NEResult<v_2>> continuation);

  /** 从服务器获取房间快照数据 */
  @f_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/snapshot")
  Object fetchRoomSnapshot(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      d_2<? super NEResult<RoomSnapshotResult>> continuation);

  /** 从服务器增量获取事件 */
  @f_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/sequence")
  Object fetchRoomSnapshotIncremental(
          @s_2("appKey") String appKey,
          @s_2("roomUuid") String roomUuid,
          @t_2("nextId") int nextId,
          @t_2("trigger") int trigger,
          @j_2 Map<String, String> header,
          d_2<? super NEResult<RoomEventsOrSnapshotResult>> continuation);

  /** 修改房间内成员用户信息 */
  @p_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  Object changeMemberInfo(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      @a_2 ChangeMemberInfoRequest request,
      d_2<? super NEResult<v_2>> continuation);

  /** 删除房间内成员 */
  @b_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  Object deleteMember(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * handOverMyRole takes no request object; the member is given only by userUuid in the path.
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/handoverRole")
  Object handOverMyRole(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      d_2<? super NEResult<v_2>> continuation);

  /** 删除房间内成员属性 */
  @b_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  Object deleteMemberProperty(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      @s_2("key") String key,
      d_2<? super NEResult<v_2>> continuation);

  /** 修改房间内成员属性 */
  @p_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  Object updateMemberProperty(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      @s_2("key") String key,
      @a_2 Map<String, Object> properties,
      d_2<? super NEResult<v_2>> continuation);

  /** 修改房间属性 */
  @p_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  Object updateRoomProperty(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("key") String key,
      @a_2 Map<String, Object> properties,
      @t_2("a") String ab,
      d_2<? super NEResult<v_2>> continuation);

  /** 移除房间属性 */
  @b_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  Object deleteRoomProperty(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("key") String key,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * operationNumber is passed under the name x-operation-number, apart from the header map.
   * updateMemberStream and deleteMemberStream share this path and differ only in annotation and
   * the properties map.
   */
  @p_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  Object updateMemberStream(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @i_2("x-operation-number") int operationNumber,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      @s_2("streamType") String streamType,
      @a_2 Map<String, Object> properties,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * Same path and extra x-operation-number value as updateMemberStream, without a properties map.
   */
  @b_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  Object deleteMemberStream(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @i_2("x-operation-number") int operationNumber,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      @s_2("streamType") String streamType,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * The room template is read from a v2 config path, like createRoom and endRoom; the other room
   * calls use v1.
   */
  @f_2("scene/apps/{appKey}/v2/rooms/{roomUuid}/config")
  Object fetchRoomTemplate(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      d_2<? super NEResult<RoomTemplateResult>> continuation);
}
