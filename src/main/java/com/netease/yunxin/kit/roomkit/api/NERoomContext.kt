package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.service.NESeatController

/**
 * 房间上下文接口.
 */
interface NERoomContext {

    /**
     * 获取房间全局唯一id.
     */
    val roomUuid: String

    /**
     * 获取房间名字.
     */
    val roomName: String?

    /**
     * 获取房间密码.
     */
    val password: String?

    /**
     * 获取房间自定义属性.
     */
    val roomProperties: Map<String, String>

    /**
     * 获取房间是否被锁.
     */
    val isRoomLocked: Boolean

    /**
     * 获取房间剩余可使用时间
     */
    val remainingSeconds: Long

    /**
     * 获取本端成员.
     */
    val localMember: NERoomMember

    /**
     * 获取指定id成员.
     */
    fun getMember(memberUuid: String): NERoomMember?

    /**
     * 获取其他成员列表.
     */
    val remoteMembers: List<NERoomMember>

    /**
     * 获取房间内的sip cid信息.
     */
    val sipCid: String?

    /**
     * 添加房间事件监听器.
     */
    fun addRoomListener(listener: NERoomListener)

    /**
     * 移除房间事件监听器.
     */
    fun removeRoomListener(listener: NERoomListener)

    /**
     * 添加房间RTC状态监听器.
     */
    fun addRtcStatsListener(listener: NERoomRtcStatsListener)

    /**
     * 移除房间RTC状态监听器.
     */
    fun removeRtcStatsListener(listener: NERoomRtcStatsListener)

    /**
     * 获取聊天控制器.
     */
    val chatController: NERoomChatController

    /**
     * 获取直播控制器.
     */
    val liveController: NERoomLiveController

    /**
     * 获取座位控制器.
     */
    val seatController: NESeatController

    /**
     * 获取RTC控制器.
     */
    val rtcController: NERoomRtcController

    /**
     * 获取RTC通道开始时间.
     */
    val rtcStartTime: Long

    /**
     * 获取白板控制器.
     */
    val whiteboardController: NERoomWhiteboardController

    /**
     * 更新自定义属性.
     */
    fun updateRoomProperty(
        key: String,
        value: String,
        extra: String? = null,
        callback: NECallback<Unit>
    )

    /**
     * 删除自定义属性.
     */
    fun deleteRoomProperty(key: String, callback: NECallback<Unit>)

    /**
     * 更新用户自定义属性.
     */
    fun updateMemberProperty(
        memberUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    )

    /**
     * 删除用户自定义属性.
     */
    fun deleteMemberProperty(
        memberUuid: String,
        key: String,
        callback: NECallback<Unit>
    )

    /**
     * 锁定房间.
     */
    fun lockRoom(callback: NECallback<Unit>)

    /**
     * 解锁房间.
     */
    fun unlockRoom(callback: NECallback<Unit>)

    /**
     * 修改本端成员名字.
     */
    fun changeMyName(name: String, callback: NECallback<Unit>)

    /**
     * 改角色.
     */
    fun changeMemberRole(memberUuid: String, role: String, callback: NECallback<Unit>)

    /**
     * 将自身的角色授权给其它成员.
     */
    fun handOverMyRole(memberUuid: String, callback: NECallback<Unit>)

    /**
     * 踢人
     */
    fun kickMemberOut(memberUuid: String, callback: NECallback<Unit>)

    /**
     * 离开房间.
     */
    fun leaveRoom(callback: NECallback<Unit>)

    /**
     * 结束房间.
     */
    fun endRoom(needNotify: Boolean, callback: NECallback<Unit>)

}
