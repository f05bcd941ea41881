package com.netease.yunxin.kit.roomkit.api.service

/**
 * 座位信息
 * @param creator 创建者
 * @param managers 管理员
 * @param seatItems 座位列表
 */
data class NESeatInfo(
    val creator: String,
    val managers: List<String>,
    val seatItems: List<NESeatItem>
)
