package com.netease.yunxin.kit.roomkit.api.service;

import com.netease.yunxin.kit.roomkit.api.NECallback;

import d9.v_2;

/**
 * Sends custom messages either to one user in a room or to the whole room. Each send has an
 * overload that also takes an NECrossAppAuthorization for cross-app authentication; the other
 * overload leaves it out. Every send is asynchronous, and the receipt arrives through
 * NECallback.onSuccess as v_2. Listeners registered here receive incoming custom messages.
 */
public interface NEMessageChannelService extends NEBaseService {

  /** 注册消息监听。 */
  void addMessageChannelListener(NEMessageChannelListener listener);

  /**
   * 取消注册消息监听。
   */
  void removeMessageChannelListener(NEMessageChannelListener listener);

  /**
   * 发送自定义消息给用户
   *
   * @param roomUuid 房间UUID
   * @param userUuid 对端账号ID
   * @param type     消息类型
   * @param content  消息内容
   * @param callback 回调
   *                 通过 NECallback
   *                 {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess}
   *                 返回回执信息
   *                 {@link v_2}
   */
  void sendCustomMessage(
      String roomUuid, String userUuid, int type, String content, NECallback<? super v_2> callback);

  /**
   * 发送自定义消息给用户
   *
   * @param roomUuid      房间UUID
   * @param userUuid      对端账号ID
   * @param type          消息类型
   * @param content       消息内容
   * @param authorization 跨应用鉴权
   * @param callback      回调
   *                      通过 NECallback
   *                      {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess}
   *                      返回回执信息
   *                      {@link v_2}
   */
  void sendCustomMessage(
      String roomUuid,
      String userUuid,
      int type,
      String content,
      NECrossAppAuthorization authorization,
      NECallback<? super v_2> callback);

  /**
   * 发送自定义消息给房间
   *
   * @param roomUuid 房间UUID
   * @param type     消息类型
   * @param content  消息内容
   * @param callback 回调
   *                 通过 NECallback
   *                 {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess}
   *                 返回回执信息
   *                 {@link v_2}
   */
  void sendCustomMessageToRoom(
      String roomUuid, int type, String content, NECallback<? super v_2> callback);

  /**
   * 发送自定义消息给房间
   *
   * @param roomUuid      房间UUID
   * @param type          消息类型
   * @param content       消息内容
   * @param authorization 跨应用鉴权
   * @param callback      回调
   *                      通过 NECallback
   *                      {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess}
   *                      返回回执信息
   *                      {@link v_2}
   */
  void sendCustomMessageToRoom(
      String roomUuid,
      int type,
      String content,
      NECrossAppAuthorization authorization,
      NECallback<? super v_2> callback);
}
