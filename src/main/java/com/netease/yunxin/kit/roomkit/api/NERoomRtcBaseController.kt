package com.netease.yunxin.kit.roomkit.api

import android.opengl.EGLContext
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * RTC 控制器基类。
 *
 * 在房间中，RTC 模块控制器的基类，提供 RTC 相关初始化配置功能。
 */
interface NERoomRtcBaseController : NEBaseController {

    /**
     * 设置美颜效果。
     *
     * @param effectType 美颜类型
     * @param level 程度
     * @return 0 - 成功设置，小于0 - 设置失败
     */
    fun setBeautyEffect(effectType: NERoomBeautyEffectType, level: Float): Int

    /**
     * 打开关闭美颜。
     * 不开启状态下直接关闭美颜，默认不会做任何处理和回调。
     * 如果只开启了美颜相关的某一项配置，关闭美颜后所有美颜都不会生效。
     *
     * @param enable 是否打开美颜
     * @return 0 - 调用成功，小于0 - 调用失败
     */
    fun enableBeauty(enable: Boolean): Int

    /**
     * 开启美颜。
     *
     * @return 0 - 调用成功，小于0 - 调用失败
     */
    fun startBeauty(): Int

    /**
     * 关闭美颜。
     *
     * @return 0 - 调用成功，小于0 - 调用失败
     */
    fun stopBeauty(): Int

    /**
     * 设置美颜滤镜等级。
     *
     * @param level 滤镜等级
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun setBeautyFilterLevel(level: Float): Int

    /**
     * 设置美颜滤镜。
     * 注意：
     * 1. 设置本地文件路径
     *
     * @param path 美颜滤镜资源路径
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun addBeautyFilter(path: String): Int

    /**
     * 删除美颜滤镜。
     *
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun removeBeautyFilter(): Int

    /**
     * 添加美颜贴纸
     *
     * @param path 美颜滤镜资源路径，设置本地文件路径
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun addBeautySticker(path: String): Int

    /**
     * 删除美颜贴纸。
     *
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun removeBeautySticker(): Int

    /**
     * 开关虚拟背景.
     *
     * @param enable 开启或关闭,true:开启，false:关闭
     * @param virtualBackgroundSource 虚拟背景图片
     * @return  0 :开启/关闭成功
     */
    fun enableVirtualBackground(
        enable: Boolean,
        virtualBackgroundSource: NERoomVirtualBackgroundSource?
    ): Int

    /**
     * 开始本地视频预览
     *
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun startPreview(): Int

    /**
     * 开始本地视频预览。
     *
     * 在设置本地视频渲染器 [NERoomVideoView] 前调用该方法。
     *
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun startPreview(view: NERoomVideoView): Int

    /**
     * 停止本地视频预览
     *
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun stopPreview(): Int

    /**
     * 停止本地视频预览。
     *
     * @param clearView - 是否清除视频画面。
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun stopPreview(clearView: Boolean): Int

    /**
     * 切换摄像头。
     *
     * 即从前置切换到后置摄像头，从后置切换到前置摄像头。
     *
     * @return 0 - 调用成功，其他 - 调用失败
     */
    fun switchCamera(): Int

    /**
     * 视频帧数据回调接口。
     *
     * @param enable 启动视频帧数据获取。
     * @param callback 视频帧数据 [NERoomVideoFrame] 回调，返回处理后的视频帧
     */
    fun setVideoFrameCallback(
        enable: Boolean = false,
        callback: (NERoomVideoFrame) -> NERoomVideoFrame
    )

    /**
     * 设置本地视频渲染器。
     *
     * 如果不调用该方法，则必须在验证是否需要显示视频画面，即调用 [startPreview] 方法前，调用 [setupLocalVideoCanvas] 方法设置渲染窗口。
     *
     * @param render 渲染接口。
     */
    fun setupLocalVideoRender(render: IVideoRender?): Int

    /**
     * 设置本地视频渲染器。
     *
     * 如果不调用该方法，则必须在开始本地视频预览前，即调用 [startPreview] 方法前调用该方法设置渲染窗口。
     *
     * @param view 视频渲染窗口。
     */
    fun setupLocalVideoCanvas(view: NERoomVideoView?): Int

    /**
     * 获取eglContext 供外部采集使用
     * @return egl上下文
     */
    val eglContext: EGLContext
}
