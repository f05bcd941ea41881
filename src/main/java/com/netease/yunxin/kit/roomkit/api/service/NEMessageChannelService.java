package com.netease.yunxin.kit.roomkit.api.service;

import com.netease.yunxin.kit.roomkit.api.NECallback;

import kotlin.Unit;

/**
 * Sends custom messages either to one user in a room or to the whole room. Each send has an
 * overload that also takes an NECrossAppAuthorization for cross-app authentication; the other
 * overload leaves it out. Every send is asynchronous, and the receipt arrives through
 * NECallback.onSuccess as Unit. Listeners registered here receive incoming custom messages.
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
   *                 {@link Unit}
   */
  void sendCustomMessage(
      String roomUuid, String userUuid, int type, String content, NECallback<? super Unit> callback);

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
   *                      {@link Unit}
   */
  void sendCustomMessage(
      String roomUuid,
      String userUuid,
      int type,
      String content,
      NECrossAppAuthorization authorization,
      NECallback<? super Unit> callback);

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
   *                 {@link Unit}
   */
  void sendCustomMessageToRoom(
      String roomUuid, int type, String content, NECallback<? super Unit> callback);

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
   *                      {@link Unit}
   */
  void sendCustomMessageToRoom(
      String roomUuid,
      int type,
      String content,
      NECrossAppAuthorization authorization,
      NECallback<? super Unit> callback);
}
