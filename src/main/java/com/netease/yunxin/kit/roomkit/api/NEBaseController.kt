package com.netease.yunxin.kit.roomkit.api

/**
 * 房间内功能控制器的基类
 */
interface NEBaseController {
    /**
     * 房间是否支持该功能
     */
    val isSupported: Boolean
}
