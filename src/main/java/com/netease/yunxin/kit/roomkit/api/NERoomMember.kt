package com.netease.yunxin.kit.roomkit.api

/**
 * Read-only view of one room member. Returned flags reflect state at call time, so callers should
 * re-read them after member events rather than caching.
 */
interface NERoomMember {

  /**
   * 获取成员 uuid。
   *
   * @return 成员 uuid
   */
  val uuid: String

  /**
   * 获取成员昵称。
   *
   * @return 成员昵称
   */
  val name: String

  /**
   * 获取成员头像。
   *
   * @return 成员头像
   */
  val avatar: String?

  /**
   * 查看成员的自定义属性。
   *
   * @return 成员的自定义属性
   */
  val properties: Map<String, String>

  /**
   * 获取成员角色。
   *
   * @return 成员角色
   */
  val role: NERoomRole

  /**
   * 获取成员客户端类型。
   *
   * @return 成员客户端类型
   */
  val clientType: NEClientType

  /**
   * 查看成员是否在屏幕共享。
   *
   * @return 是否在屏幕共享
   */
  val isSharingScreen: Boolean

  /**
   * 查看成员是否在白板共享。
   *
   * @return 是否在白板共享
   */
  val isSharingWhiteboard: Boolean

  /**
   * 查看成员是否开启摄像头。
   *
   * @return 是否开启摄像头
   */
  val isVideoOn: Boolean

  /**
   * 查看成员是否开启音频。
   *
   * @return 是否开启音频
   */
  val isAudioOn: Boolean

  /**
   * 查看成员是否在聊天室中。
   *
   * @return 是否在聊天室中
   */
  val isInChatroom: Boolean

  /**
   * 查看成员是否在音视频频道中。
   *
   * @return 是否在音视频频道中
   */
  val isInRtcChannel: Boolean
}
