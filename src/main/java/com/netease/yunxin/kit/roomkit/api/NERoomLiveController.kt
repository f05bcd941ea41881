package com.netease.yunxin.kit.roomkit.api

/**
 * 直播控制器接口，用于房间内直播业务逻辑处理.
 */
interface NERoomLiveController : NEBaseController {

    /**
     * 开始直播.
     *
     * @param request 开播请求.
     * @param callback 开播回调
     */
    fun startLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>)

    /**
     * 更新直播.
     *
     * @param request 直播更新请求.
     * @param callback 更新结果回调
     */
    fun updateLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>)

    /**
     * 停止直播.
     *
     * @param callback 操作回调
     */
    fun stopLive(callback: NECallback<Unit>)

    /**
     * 获取直播信息.
     */
    fun getLiveInfo(): NERoomLiveInfo?

    /**
     * 添加混流任务.
     *
     * @param info 混流任务信息.
     * @param callback 添加混流任务操作回调
     */
    fun addLiveStreamTask(info: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>? = null)

    /**
     * 更新混流任务.
     *
     * @param info 混流任务信息.
     * @param callback 更新混流任务操作回调
     */
    fun updateLiveStreamTask(info: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>?)

    /**
     * 移除混流任务.
     *
     * @param taskId 混流任务id
     * @param callback 移除混流任务操作回调
     */
    fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>? = null)

}
