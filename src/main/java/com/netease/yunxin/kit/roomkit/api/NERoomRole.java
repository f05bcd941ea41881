package com.netease.yunxin.kit.roomkit.api;

/**
 * Role definition shared by members of the same role in a room. getLimit caps how many members may
 * hold it.
 */
public interface NERoomRole {

  /**
   * 获取角色名称。
   *
   * @return 角色名称
   */
  String getName();

  /**
   * 是否在房间中隐藏该角色的成员。
   *
   * @return 是否在房间中隐藏该角色的成员
   */
  boolean getHide();

  /**
   * 房间中该角色成员的最大数量。
   *
   * @return 房间中该角色成员的最大数量
   */
  int getLimit();

  /**
   * 获取角色参数。
   *
   * @return 角色参数
   */
  NERoleParams getParams();
}
