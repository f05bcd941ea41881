package com.netease.yunxin.kit.roomkit.api.service

/**
 * 房间座位事件监听器
 */
abstract class NESeatEventListener {
    /**
     * 接收到上麦申请
     * @param index
     * @param user
     */
    open fun onSeatRequestSubmitted(index: Int, user: String) {}

    /**
     * 取消上麦申请
     *
     * @param index
     * @param user
     */
    open fun onSeatRequestCancelled(index: Int, user: String) {}

    /**
     * 申请上麦被批准
     *
     * @param index
     * @param user
     * @param operateBy
     * @param sdkSelfOnSeat 本端SDK是否自动切换为主播角色
     */
    open fun onSeatRequestApproved(
        index: Int,
        user: String,
        operateBy: String,
        sdkSelfOnSeat: Boolean
    ) {
    }

    /**
     * 申请上麦被拒绝
     *
     * @param index
     * @param user
     * @param operateBy
     */
    open fun onSeatRequestRejected(index: Int, user: String, operateBy: String) {}

    /**
     * 接收到邀请
     * @param index 座位编号
     * @param user 被操作的成员用户名
     * @param operateBy 操作行为发起者用户名
     */
    open fun onSeatInvitationReceived(index: Int, user: String, operateBy: String) {}

    /**
     * 取消邀请
     * @param index 座位编号
     * @param user 被操作的成员用户名
     * @param operateBy 操作行为发起者用户名
     */
    open fun onSeatInvitationCancelled(index: Int, user: String, operateBy: String) {}

    /**
     * 接受了邀请
     * @param index 座位编号
     * @param user 被操作的成员用户名
     * @param sdkSelfOnSeat 本端SDK是否自动切换为主播角色
     */
    open fun onSeatInvitationAccepted(index: Int, user: String, sdkSelfOnSeat: Boolean) {}

    /**
     * 邀请被拒绝
     * @param index 座位编号
     * @param user 被操作的成员用户名
     */
    open fun onSeatInvitationRejected(index: Int, user: String) {}

    /**
     * 成员下麦的时候的回调
     * @param index 座位编号
     * @param user 被操作的成员用户名
     */
    open fun onSeatLeave(index: Int, user: String) {}

    /**
     * 踢出成员下麦的时候的回调
     * @param index 座位编号
     * @param user 被操作的成员用户名
     * @param operateBy 操作行为发起者用户名
     */
    open fun onSeatKicked(index: Int, user: String, operateBy: String) {}

    /**
     * 成员列表发生了变动
     * @param seatItems 座位列表
     */
    open fun onSeatListChanged(seatItems: List<NESeatItem>) {}

    /**
     * 添加主持人通知
     * @param managers  成员用户名列表
     */
    open fun onSeatManagerAdded(managers: List<String>) {}

    /**
     * 移除主持人通知
     * @param managers  成员用户名列表
     */
    open fun onSeatManagerRemoved(managers: List<String>) {}
}
