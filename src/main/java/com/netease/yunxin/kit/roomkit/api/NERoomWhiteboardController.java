package com.netease.yunxin.kit.roomkit.api;

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView;

import kotlin.Unit;

/**
 * Whiteboard sharing and canvas control. Sharing calls report through callbacks; canvas calls
 * return a result code immediately.
 */
public interface NERoomWhiteboardController extends NEBaseController {

  /**
   * 启动白板共享。
   *
   * @param callback 启动白板共享回调
   */
  void startWhiteboardShare(NECallback<? super Unit> callback);

  /**
   * 停止白板共享。
   *
   * @param callback 停止白板共享回调
   */
  void stopWhiteboardShare(NECallback<? super Unit> callback);

  /**
   * 停止成员的白板共享。
   *
   * @param userUuid 用户 id
   * @param callback 停止成员白板共享回调
   */
  void stopMemberWhiteboardShare(String userUuid, NECallback<? super Unit> callback);

  /**
   * 获取白板共享者 uuid。
   *
   * @return 白板共享者 uuid
   */
  String getWhiteboardSharingUserUuid();

  /**
   * 设置白板绘制权限。
   *
   * @param enable 是否可以绘制
   * @return 调用结果码
   */
  int setEnableDraw(boolean enable);

  /**
   * 锁定镜头。
   *
   * @param lockType 锁定类型
   * @param contentType 内容类型
   * @return 调用结果码
   */
  int lockCameraWithContent(int lockType, int contentType);

  /**
   * 加载白板画布。
   *
   * @param whiteboardView 白板父视图
   * @return 调用结果码
   */
  int setupWhiteboardCanvas(NEWhiteboardView whiteboardView);

  /**
   * 设置白板背景颜色。
   *
   * @param color 颜色
   * @return 调用结果码
   */
  int setCanvasBackgroundColor(String color);

  /**
   * 重置白板画布。
   *
   * @param whiteboardView 白板父视图
   * @return 调用结果码
   */
  int resetWhiteboardCanvas(NEWhiteboardView whiteboardView);

}
