package com.netease.yunxin.kit.roomkit.api.service

/**
 * 加入房间参数
 */
data class NEJoinRoomParams(
    /**
     * 房间号
     */
    val roomUuid: String,
    /**
     * 用户名
     */
    val userName: String,
    /**
     * 用户头像
     */
    val avatar: String? = null,
    /**
     * 角色名称
     */
    val role: String,
    /**
     * 房间密码
     */
    val password: String? = null,
    /**
     * 跨应用授权信息
     */
    val crossAppAuthorization: NECrossAppAuthorization? = null,
    /**
     * 成员初始属性，设置之后该进房成员可以提前拥有某些属性值
     */
    val initialProperties: Map<String, String> = emptyMap()
)
