package com.netease.yunxin.kit.roomkit.api.service;

import com.netease.yunxin.kit.roomkit.api.NECallback;
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext;
import com.netease.yunxin.kit.roomkit.api.NERoomContext;

import kotlin.Unit;

/** 房间服务接口 */
public interface NERoomService extends NEBaseService {

  /**
   * 创建并获取房间实例
   *
   * @param createRoomParams 创建房间参数
   * @param options          房间选项
   * @param callback         回调
   *                         通过 NECallback
   *                         {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess}
   *                         返回创建结果 {@link Unit}
   */
  void createRoom(
      NECreateRoomParams createRoomParams,
      NECreateRoomOptions options,
      NECallback<? super Unit> callback);

  /**
   * 加入房间
   *
   * @param joinRoomParams 加入房间参数
   * @param options        可选项
   * @param callback       回调
   *                       通过 NECallback
   *                       {@link com.netease.yunxin.kit.roomkit.api.NECallback#onSuccess}
   *                       返回 {@link NERoomContext} 实例
   */
  void joinRoom(
      NEJoinRoomParams joinRoomParams,
      NEJoinRoomOptions options,
      NECallback<? super NERoomContext> callback);

  /**
   * 取消加入房间 适用场景： 在房间设置了密码 用户尝试加入该房间，需要输入密码， 但是用户取消加入该房间
   *
   * @param roomUuid 房间 Uuid
   */
  int cancelJoinRoom(String roomUuid);

  /**
   * 根据房间UUID获取{@link NERoomContext}实例
   *
   * @param roomUuid 房间UUID
   * @return 房间实例
   */
  NERoomContext getRoomContext(String roomUuid);

  /**
   * 预览房间
   *
   * @param previewParams      预览房间参数
   * @param previewRoomOptions 预览房间选项
   * @param callback           回调
   */
  void previewRoom(
      NEPreviewRoomParams previewParams,
      NEPreviewRoomOptions previewRoomOptions,
      NECallback<? super NEPreviewRoomContext> callback);

  /** 获取预览房间实例 */
  NEPreviewRoomContext getPreviewRoomContext();
}
