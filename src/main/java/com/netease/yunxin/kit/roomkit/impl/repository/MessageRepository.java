package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.model.NEResult;

import d9.v_2;

import h9.d_2;

/**
 * These methods take type and payload separately, while the matching service methods take one
 * P2PMessageRequest instead.
 */
public interface MessageRepository extends RetrofitRepository<RetrofitMessageService> {

  @Override
  Class<RetrofitMessageService> getServiceType();

  /** 发送聊天室消息 */
  Object sendMessage(
      String roomUuid,
      String userUuid,
      int type,
      String payload,
      d_2<? super NEResult<v_2>> continuation);

  /** 发送聊天室广播 */
  Object sendMessageToRoom(
          String roomUuid,
          int type,
          String payload,
          d_2<? super NEResult<v_2>> continuation);

  final class DefaultImpls {
    public static RetrofitMessageService getRemote(MessageRepository repository) {
      return RetrofitRepository.DefaultImpls.getRemote(repository);
    }

    public static Class<RetrofitMessageService> getServiceType(MessageRepository repository) {
      // The returned class keys the service lookup in getRemote, so it must match
      // RetrofitMessageService.
      return RetrofitMessageService.class;
    }
  }
}
