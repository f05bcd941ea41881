package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 成员离开事件信息
 * @property userUuid 用户账号
 * @property userName 用户名称
 * @property rtcUid 音视频UID
 * @property role 用户角色
 * @property reason 离开原因
 */
internal data class MemberLeaveInfo(
    val userUuid: String,
    val rtcUid: String,
    val userName: String,
    val role: String,
    val reason: MemberLeaveReason?
) {
    /**
     * Omits rtcUid from the text; a null reason prints as the word null through string templating.
     */
    override fun toString(): String {
        return "MemberLeave($userName, $userUuid, $role, $reason)"
    }
}
