package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.NEResult;

import d9.v_2;

import h9.d_2;

import java.util.Map;

import va.a_2;
import va.j_2;
import va.o_2;
import va.s_2;

public interface RetrofitMessageService {

  /**
   * Sends to one member: userUuid is part of the path.
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/send")
  Object sendMessage(
      @s_2("appKey") String appKey,
      @j_2 Map<String, String> header,
      @s_2("roomUuid") String roomUuid,
      @s_2("userUuid") String userUuid,
      @a_2 P2PMessageRequest msgRequest,
      d_2<? super NEResult<v_2>> continuation);

  /**
   * Same request type as sendMessage but no userUuid, so the path addresses the whole room.
   */
  @o_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/send")
  Object sendMessageToRoom(
          @s_2("appKey") String appKey,
          @j_2 Map<String, String> header,
          @s_2("roomUuid") String roomUuid,
          @a_2 P2PMessageRequest msgRequest,
          d_2<? super NEResult<v_2>> continuation);
}
