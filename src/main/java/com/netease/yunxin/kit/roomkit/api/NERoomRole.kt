package com.netease.yunxin.kit.roomkit.api

/**
 * Role definition shared by members of the same role in a room. getLimit caps how many members may
 * hold it.
 */
interface NERoomRole {

  /**
   * 获取角色名称。
   *
   * @return 角色名称
   */
  val name: String

  /**
   * 是否在房间中隐藏该角色的成员。
   *
   * @return 是否在房间中隐藏该角色的成员
   */
  val hide: Boolean

  /**
   * 房间中该角色成员的最大数量。
   *
   * @return 房间中该角色成员的最大数量
   */
  val limit: Int

  /**
   * 获取角色参数。
   *
   * @return 角色参数
   */
  val params: NERoleParams?
}
