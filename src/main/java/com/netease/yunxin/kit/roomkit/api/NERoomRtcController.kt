package com.netease.yunxin.kit.roomkit.api

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * Controls the local user's RTC media in a room and, through the member methods, other members'
 * audio, video and screen share. Methods returning Int give back a return code at once. Methods
 * taking an NECallback report completion through it, and every such callback defaults to null so
 * it may be left out. The enableMediaPub overloads default differently: false when muting audio,
 * true when unmuting. The remote render and canvas setters take the user ID last, unlike the
 * subscribe methods, so mind argument order. Volumes documented here run from 0 to 100, and effect
 * positions and durations are in milliseconds.
 */
interface NERoomRtcController : NERoomRtcBaseController {

    /**
     * 加入RTC频道
     *
     * @param callback 回调
     */
    fun joinRtcChannel(callback: NECallback<in Unit>? = null)

    /**
     * 离开RTC频道
     *
     * @param callback 回调
     */
    fun leaveRtcChannel(callback: NECallback<in Unit>? = null)

    /**
     * 关闭本地音频
     *
     * @param callback 回调
     */
    fun muteMyAudio(callback: NECallback<in Unit>? = null)

    /**
     * 关闭本地音频
     *
     * @param enableMediaPub 是否发送媒体流
     * @param callback 回调
     */
    fun muteMyAudio(enableMediaPub: Boolean = false, callback: NECallback<in Unit>? = null)

    /**
     * 打开本地音频
     *
     * @param callback 回调
     */
    fun unmuteMyAudio(callback: NECallback<in Unit>? = null)

    /**
     * 打开本地音频
     *
     * @param enableMediaPub 是否发送媒体流
     * @param callback 回调
     */
    fun unmuteMyAudio(enableMediaPub: Boolean = true, callback: NECallback<in Unit>? = null)

    /**
     * 关闭本地视频
     *
     * @param callback 回调
     */
    fun muteMyVideo(callback: NECallback<in Unit>? = null)

    /**
     * 打开本地视频
     *
     * @param callback 回调
     */
    fun unmuteMyVideo(callback: NECallback<in Unit>? = null)

    /**
     * 静音
     *
     * @param mute mute
     * @return return code
     */
    fun setRecordDeviceMute(mute: Boolean): Int

    /**
     * 启用耳返
     *
     * @param volume volume
     * @return return code
     */
    fun enableEarBack(volume: Int): Int

    /**
     * 禁用耳返
     *
     * @return return code
     */
    fun disableEarBack(): Int

    /**
     * 开启本地音频采集和编码发送。
     *
     * @return return code
     */
    fun resumeLocalAudioRecording(): Int

    /**
     * 暂停本地音频采集和编码发送。
     *
     * @return return code
     */
    fun pauseLocalAudioRecording(): Int

    /**
     * 开启本地视频采集和发送。
     *
     * @return return code
     */
    fun resumeLocalVideoCapture(): Int

    /**
     * 暂停本地视频采集和发送。
     *
     * @return return code
     */
    fun pauseLocalVideoCapture(): Int


    /**
     * 设置rtc sdk参数。
     *
     * @param key 参数名
     * @param params 参数值
     */
    fun setParameters(key: String, params: Any)

    /**
     * 设置本地播放声音的音量。
     *
     * @param volume 音量。取值范围是 0~100。
     * @return return code
     */
    fun adjustPlaybackSignalVolume(volume: Int): Int

    /**
     * 设置本地录制声音的音量。
     *
     * @param volume 音量。取值范围是 0~100。
     * @return return code
     */
    fun adjustRecordingSignalVolume(volume: Int): Int

    /**
     * 获取当前屏幕共享的用户ID。
     *
     * @return 用户ID
     */
    fun getScreenSharingUserUuid(): String?

    /**
     * 开始屏幕共享。
     *
     * @param intent 传参用于获取MediaProjection
     * @param projectionCallback 回调
     * @param callBack 回调
     */
    fun startScreenShare(intent: Intent, projectionCallback: MediaProjection.Callback, callBack: NECallback<in Unit>? = null)

    /**
     * 结束屏幕共享。
     *
     * @param callBack 回调
     */
    fun stopScreenShare(callBack: NECallback<in Unit>? = null)

    /**
     * 设置本地进行媒体流发送。支持服务端录制以及旁路直播。
     *
     * @param mediaTypes 发送的媒体流类型，可多选。
     * @param enable 是否发送
     * @return return code
     */
    fun enableMediaPub(mediaTypes: Int, enable: Boolean): Int

    /**
     * 是否开启3A降噪。
     *
     * @param enable true：开启，false：不开启（默认）
     * @return return code
     */
    fun enableAudioAINS(enable: Boolean): Int

    /**
     * 启用说话者音量提示。
     *
     * @param enable 是否启用
     * @param interval 提示间隔
     * @return return code
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int

    /**
     * 启用说话者音量提示。
     *
     * @param enable 是否启用
     * @param interval 提示间隔
     * @param enableVad 是否启用本地人声检测
     * @return return code
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int, enableVad: Boolean): Int

    /**
     * 静音成员
     */
    fun muteMemberAudio(userUuid: String, callback: NECallback<in Unit>? = null)

    /**
     * 取消静音成员
     */
    fun unmuteMemberAudio(userUuid: String, callback: NECallback<in Unit>? = null)

    /**
     * 关闭成员视频
     */
    fun muteMemberVideo(userUuid: String, callback: NECallback<in Unit>? = null)

    /**
     * 关闭成员屏幕共享
     */
    fun stopMemberScreenShare(userUuid: String, callback: NECallback<in Unit>? = null)

    /**
     * 取消关闭成员视频
     */
    fun unmuteMemberVideo(userUuid: String, callback: NECallback<in Unit>? = null)

    /**
     * 启用本地音频子流
     */
    fun enableLocalSubStreamAudio(): Int

    /**
     * 禁用本地音频子流
     */
    fun disableLocalSubStreamAudio(): Int

    /**
     * 订阅远端音频主流
     *
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun subscribeRemoteAudioStream(userUuid: String): Int

    /**
     * 取消订阅远端用户音频主流
     *
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun unsubscribeRemoteAudioStream(userUuid: String): Int

    /**
     * 订阅远端音频子流
     *
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun subscribeRemoteAudioSubStream(userUuid: String): Int

    /**
     * 取消订阅远端用户音频子流
     *
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun unsubscribeRemoteAudioSubStream(userUuid: String): Int

    /**
     * 订阅远端视频流。
     *
     * @param userUuid 用户ID
     * @param streamType 订阅的视频流类型。
     * @return return code
     */
    fun subscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int

    /**
     * 停止订阅远端视频流
     *
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun unsubscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int

    /**
     * 订阅远端视频子流
     *
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun subscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 取消订阅远端用户视频子流
     *
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun unsubscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 设置远端用户视频渲染器
     *
     * @param userUuid 用户ID
     * @param render 渲染器
     * @return 操作结果
     */
    fun setupRemoteVideoRender(render: IVideoRender?, userUuid: String): Int

    /**
     * 设置远端用户视频画布
     *
     * @param videoCanvas 视频画布
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun setupRemoteVideoCanvas(videoCanvas: NERoomVideoView?, userUuid: String): Int

    /**
     * 设置远端用户视频子流渲染器
     *
     * @param render 渲染器
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun setupRemoteVideoSubStreamRender(render: IVideoRender?, userUuid: String): Int

    /**
     * 设置远端用户视频子流画布
     *
     * @param videoCanvas 视频画布
     * @param userUuid 用户ID
     * @return 操作结果
     */
    fun setupRemoteVideoSubStreamCanvas(videoCanvas: NERoomVideoView?, userUuid: String): Int

    /**
     * 调节客户端本地播放的指定远端用户音量
     */
    fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int

    /**
     * 开启声音采集，设置后，将采集到的声音混音到音频流中编码发送。
     * @param enable  true：开启，false：不开启（默认）
     * @param mediaProjectionIntent mediaProjectionIntent
     * @param mediaProjectionCallback mediaProjectionCallback
     * @return return code
     */
    fun enableLoopbackRecording(enable: Boolean, mediaProjectionIntent: Intent?, mediaProjectionCallback: MediaProjection.Callback?): Int

    /**
     * 开启音频dump。
     * @param type dump类型
     * @return 操作结果
     */
    fun startAudioDump(type: NEAudioDumpType): Int

    /**
     * 关闭音频dump
     * @return 操作结果
     */
    fun stopAudioDump(): Int

    /**
     * 开始播放音效和混音
     * @param effectId 音效文件id
     * @param options 音效选项，详见[NERoomCreateAudioEffectOption]
     * @return 操作结果
     */
    fun playEffect(effectId: Int, options: NERoomCreateAudioEffectOption): Int

    /**
     * 设置某个音效文件音调
     * @param effectId 音效文件id
     * @param pitch 音频文件的音调
     * @return 操作结果
     */
    fun setEffectPitch(effectId: Int, pitch: Int): Int

    /**
     * 获取某个音效文件发送音量
     * @param effectId 音效文件id
     * @return 音量值，范围为 [0，100]
     */
    fun getEffectSendVolume(effectId: Int): Int

    /**
     * 获取某个音效文件回放音量
     * @param effectId 音效文件id
     * @return 音量值，范围为 [0，100]
     */
    fun getEffectPlaybackVolume(effectId: Int): Int

    /**
     * 获取某个音效文件总时长
     * @param effectId 音效文件id
     * @return 音效文件总时长，单位为毫秒
     */
    fun getEffectDurationWithId(effectId: Int): Long

    /**
     * 获取某个音效文件当前时长
     * @param effectId 音效文件id
     * @return 音效文件当前时长，单位为毫秒
     */
    fun getEffectCurrentPositionWithId(effectId: Int): Long

    /**
     * 获取某个音效文件的音调
     * @param effectId 音效文件id
     * @return 音调值
     */
    fun getEffectPitch(effectId: Int): Int

    /**
     * 设置某个音效文件的音量
     * @param effectId 音效文件id
     * @param volume 音量值，取值范围为 [0,100]
     * @return 操作结果
     */
    fun setEffectSendVolume(effectId: Int, volume: Int): Int

    /**
     * 设置某个音效文件的播放音量
     * @param effectId 音效文件id
     * @param volume 音量值，取值范围为 [0,100]
     * @return 操作结果
     */
    fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int

    /**
     * 设置某个音效文件的起始播放位置
     * @param effectId 音效文件id
     * @param position 播放位置，单位为毫秒
     * @return 操作结果
     */
    fun setEffectPosition(effectId: Int, position: Long): Int

    /**
     * 设置某个音效文件的起始播放位置
     * @param effectId 音效文件id
     * @param pos 音效文件播放位置，单位为毫秒
     * @return 操作结果
     */
    fun setEffectPositionWithId(effectId: Int, pos: Long): Int

    /**
     * 暂停播放某个音效文件。再次播放需调用恢复播放接口。
     * @param effectId 音效文件id
     * @return 操作结果
     */
    fun pauseEffect(effectId: Int): Int

    /**
     * 恢复播放暂停的音效文件播放。
     * @param effectId 音效文件id
     * @return 操作结果
     */
    fun resumeEffect(effectId: Int): Int

    /**
     * 停止播放某个音效文件。
     * @param effectId 音效文件id
     * @return 操作结果
     */
    fun stopEffect(effectId: Int): Int

    /**
     * 停止所有的音效文件。
     * @return 操作结果
     */
    @Deprecated("")
    fun stopAllEffects(): Int

    /**
     * 开启本地语音升降调。
     * @param pitch 音调
     * @return 操作结果
     */
    fun setLocalVoicePitch(pitch: Double): Int

    /**
     * 设置本地声音均衡
     * @param bandFrequency 频带序号
     * @param bandGain 频带的增益，单位 dB
     * @return 操作结果
     */
    fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int

    /**
     * 设置本地声音混响。
     * @param param 混响参数
     * @return 操作结果
     */
    fun setLocalVoiceReverbParam(param: NERoomReverbParam): Int

    /**
     * 扬声器是否开启。
     * @return 是否开启
     */
    fun isSpeakerphoneOn(): Boolean

    /**
     * 设置是否开启扬声器。
     * @param on 是否开启
     * @return 操作结果
     */
    fun setSpeakerphoneOn(on: Boolean): Int

    /**
     * 设置是否使用外部视频源。
     * @return 操作结果
     */
    fun setExternalVideoSource(enable: Boolean): Int

    /***
     * 推送外部视频帧
     *  @param frame 自定义视频帧
     * @return 操作结果
     */
    fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int


    /**
     * 设置本地用户的角色
     * @return 操作结果
     */
    fun setClientRole(role: Int): Int


    /**
     * 设置频道场景
     */
    fun setChannelProfile(profile: Int):Int


    /**
     *  设置流对齐属性
     */
    fun setStreamAlignmentProperty(enable: Boolean)

    /**
     * 获取 SDK 与网易通信服务器的 NTP延迟。
     *
     * @return -1:服务器连接异常 其余返回值:当前延迟时间 (单位ms)
     */
    fun getNtpTimeOffset(): Long

    /**
     * 调用该方法来设置音质参数
     */
    fun setAudioProfile(profile: Int, scenario: Int): Int

    /**
     * 发送SEI 消息，发送的数据会和视频数据一起编码发送
     */
    fun sendSEIMsg(data: String)

    /**
     * Get the sdk parameter. Used to obtain the return value of the internal function after calling the
     * {#link setParameters(String, Any)} method
     */
    fun getParameter(key: String, parameters: String): String?

    /********************************** 混音 ***********************************/
    fun startAudioMixing(options: NERoomCreateAudioMixingOption): Int
    /**
     * The mixing methods take no ID, unlike the effect methods keyed by effectId, so they act on
     * whatever startAudioMixing began.
     */
    fun setAudioMixingSendVolume(volume: Int): Int
    /**
     * Mixing pitch is an Int here, while setLocalVoicePitch takes a Double, so values need
     * converting if passed between them.
     */
    fun getAudioMixingPitch(): Int
    fun setAudioMixingPitch(pitch: Int): Int
    /**
     * Returns a Long, matching the type of the effect position getters.
     */
    fun getAudioMixingCurrentPosition(): Long
    fun resumeAudioMixing(): Int
    fun pauseAudioMixing(): Int
    fun stopAudioMixing(): Int
    /**
     * Set independently of setAudioMixingSendVolume, so changing one leaves the other as it was.
     */
    fun setAudioMixingPlaybackVolume(volume: Int): Int

    /**
     * Both frame-parameter setters take the same format type, one for recorded frames and one for
     * mixed frames, so each has to be set on its own.
     */
    fun setRecordingAudioFrameParameters(parameters: NERoomRtcAudioFrameRequestFormat): Int
    fun setMixedAudioFrameParameters(parameters: NERoomRtcAudioFrameRequestFormat): Int
    /**
     * The element type allows null entries, so implementations must tolerate null IDs in the list.
     * No return code comes back, so failure cannot be checked here.
     */
    fun setAudioSubscribeOnlyBy(uids: List<String>)
    /**
     * Accepts null, and unlike setAudioSubscribeOnlyBy it returns a code.
     */
    fun setAudioFrameObserver(audioFrameObserver: NERoomRtcAudioFrameObserver?): Int

    /***
     * 启用传输跨房间直播频道
     */
    fun startChannelMediaRelay(callback: NECallback<in Unit>? = null)
    /**
     * Stopping returns a code at once, while startChannelMediaRelay reports through a callback, so
     * each result must be checked in its own way.
     */
    fun stopChannelMediaRelay() : Int
}
