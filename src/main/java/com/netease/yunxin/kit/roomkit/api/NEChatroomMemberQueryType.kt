/*
 * Four query modes; the GUEST pair differ only in sort direction.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 聊天室成员查询类型: 固定成员 (全部或在线)，或按进入时间排序的游客
 */
enum class NEChatroomMemberQueryType {
    NORMAL,
    ONLINE_NORMAL,
    GUEST_DESC,
    GUEST_ASC
}
