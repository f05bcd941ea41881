/*
 * Implements the room's live-streaming controller along two paths. Live sessions are started,
 * updated and stopped through the server-side LiveRepository for this room. Stream tasks are
 * added, updated and removed through the RTCRepository instance keyed by the same room uuid. Both
 * directions translate member identity between user uuids and RTC uids using the maps held in
 * RoomData, so results depend on which members RoomData knows when the call runs. Work runs in
 * coroutines from CoroutineRunner, and every outcome reaches the caller through an NECallback.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.lava.nertc.sdk.live.NERtcLiveConfig
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomLiveController
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioCodecProfile
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioSampleRate
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamMode
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Room and user uuids and the initial live properties are taken from the join result once, at
 * construction; later membership changes are seen only through roomData.
 */
internal class LiveControllerImpl(
    private val joinResult: JoinRoomResult,
    private val roomData: RoomData,
    private val retrofitLiveRepository: LiveRepository
) : CoroutineRunner(), NERoomLiveController, IDestroyable {

    companion object {
        const val TAG = "LiveControllerImpl"
    }

    private val roomUuid = joinResult.room.roomUuid
    private val userUuid = joinResult.member.userUuid
    /**
     * Read from the join result; nothing in this class reassigns it, so isSupported keeps the
     * answer from join time.
     */
    private var liveDataInfo: RoomLiveInfo? = joinResult.room.properties.live

    /**
     * Lazy, so the RTC repository for roomUuid is looked up only when a stream-task method first
     * runs.
     */
    private val rtcRepository by lazy {
        RTCRepository.getInstance(roomUuid)
    }

    // Translates the room-level stream task description into the RTC SDK task info.
    private fun NERoomLiveStreamTaskInfo.convert(): NERtcLiveStreamTaskInfo {
        val roomLiveInfo = this
        return NERtcLiveStreamTaskInfo().also {
            it.taskId = roomLiveInfo.taskId
            it.url = roomLiveInfo.streamUrl
            it.serverRecordEnabled = roomLiveInfo.serverRecordEnabled
            // Only ModeAudio maps to the audio mode; every other value, including any added later,
            // is pushed as video.
            it.liveMode =
                if (roomLiveInfo.mode == NERoomLiveStreamMode.ModeAudio) {
                    NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeAudio
                } else {
                    NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo
                }
            // A null layout leaves the RTC layout at its defaults, and each nested part is copied
            // only when present.
            it.layout = NERtcLiveStreamLayout().apply {
                    roomLiveInfo.layout?.also { layout ->
                        width = layout.width
                        height = layout.height
                        backgroundColor = layout.backgroundColor
                    }
                    roomLiveInfo.layout?.backgroundImg?.also { bg ->
                        backgroundImg = NERtcLiveStreamImageInfo().also { info ->
                            info.width = bg.width
                            info.height = bg.height
                            info.url = bg.url
                            info.x = bg.x
                            info.y = bg.y
                        }
                    }
                    roomLiveInfo.layout?.userTranscodingList?.also { list ->
                        userTranscodingList = ArrayList()
                        list.forEach { transcoding ->
                            userTranscodingList.add(NERtcLiveStreamUserTranscoding().apply {
                                // Unknown uuids resolve to 0 rather than failing, so such an entry
                                // is still sent with uid 0.
                                uid = getRTCUidByUuid(transcoding.uuid)
                                videoPush = transcoding.videoPush
                                audioPush = transcoding.audioPush
                                adaption = if (transcoding.adaption == NERoomLiveStreamVideoScaleMode.ScaleCropFill) {
                                    NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleCropFill
                                } else {
                                    NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
                                }
                                x = transcoding.x
                                y = transcoding.y
                                width = transcoding.width
                                height = transcoding.height
                                zOrder = transcoding.zOrder
                            })
                        }
                    }
                }
            it.config = NERtcLiveConfig().apply {
                roomLiveInfo.config?.also { config ->
                    singleVideoPassThrough = config.singleVideoPassThrough
                    audioBitrate = config.audioBitrate
                    channels = config.channels
                    // Only 44100 and 48000 have direct matches; any other sample rate falls back
                    // to 32000.
                    sampleRate = config.sampleRate.let { s ->
                        when (s) {
                            NERoomLiveStreamAudioSampleRate.Rate44100 -> {
                                NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100
                            }
                            NERoomLiveStreamAudioSampleRate.Rate48000 -> {
                                NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate48000
                            }
                            else -> {
                                NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
                            }
                        }
                    }
                    // LC-AAC is chosen only for ProfileLCAAC; anything else becomes HE-AAC.
                    audioCodecProfile = config.audioCodecProfile.let { c ->
                        if (c == NERoomLiveStreamAudioCodecProfile.ProfileLCAAC) {
                            NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC
                        } else {
                            NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileHEAAC
                        }
                    }
                }
            }
            it.extraInfo = roomLiveInfo.extraInfo
        }
    }

    /**
     * The local member is checked first because it may not be looked up through uid2members; for
     * other members a missing entry or a null rtcUid gives 0, e.g. an unknown uuid "x" yields 0L.
     */
    private fun getRTCUidByUuid(uuid: String?): Long {
        return if (uuid == roomData.localMember.uuid) {
            roomData.localMember.rtcUid?.toLong() ?: 0L
        } else {
            roomData.uid2members[uuid]?.rtcUid?.toLong() ?: 0L
        }
    }

    /**
     * Only logs; the controller releases nothing here.
     */
    override fun destroy() {
        RoomLog.i(TAG, "destroy")
    }

    /**
     * True only when the join result carried live properties with a non-empty push URL; a null
     * live block or "" both mean unsupported.
     */
    override val isSupported: Boolean
        get() = !liveDataInfo?.pushUrl.isNullOrEmpty()

    /**
     * Translates the server live state into the public model. Coordinates are keyed by RTC uid, so
     * an entry whose uid has no member in rtcId2members is left out, as in mapRtcUid2Uid.
     */
    fun mapLiveInfo(liveInfo: RoomLiveInfo): NERoomLiveInfo {
        // The filter runs before the map, so the non-null assertion on the lookup cannot fail for
        // entries that pass; a null coordinate list stays null rather than becoming empty.
        val userTranscodingList = liveInfo.layoutCoordinateList?.filter { it.uuid in roomData.rtcId2members }?.map {
            NERoomLiveStreamUserTranscoding().apply {
                uuid = roomData.rtcId2members[it.uuid]!!.userUuid
                videoPush = it.pushVideo
                audioPush = it.pushAudio
                adaption = it.adaption
                x = it.x
                y = it.y
                width = it.width
                height = it.height
                zOrder = it.zOrder
            }
        }
        // Missing layout and state fall back to NONE and INVALID, so callers always get non-null
        // values for these two fields.
        return NERoomLiveInfo(
            liveInfo.taskId,
            liveInfo.pushUrl,
            liveInfo.chatRoomId,
            liveInfo.pullHttpUrl,
            liveInfo.pullRtmpUrl,
            liveInfo.pullRtsUrl,
            liveInfo.pullHlsUrl,
            liveInfo.title,
            liveInfo.liveLayout ?: NERoomLiveLayout.NONE,
            liveInfo.password,
            mapRtcUid2Uid(liveInfo.liveAVRoomUids),
            liveInfo.state ?: NERoomLiveState.INVALID,
            liveInfo.extensionConfig,
            userTranscodingList
        )
    }

    /**
     * Precondition: every uuid in layoutCoordinateList must be a known member with an rtcUid,
     * otherwise the non-null assertions throw inside the calling coroutine. The user list, by
     * contrast, silently drops unknown members through mapUid2RtcUid.
     */
    private fun mapRequest(request: NERoomLiveRequest): RoomLiveRequest {
        val userTranscodingList = request.layoutCoordinateList?.map {
            RoomLiveStreamUserTranscoding(
                roomData.uid2members[it.uuid]!!.rtcUid!!,
                it.videoPush,
                it.audioPush,
                it.adaption,
                it.x,
                it.y,
                it.width,
                it.height,
                it.zOrder
            )
        }
        // The layout enum is sent as its numeric value, and the AV uids are converted from user
        // uuids to RTC uids.
        val live = RoomLiveRequest(
            request.title,
            request.liveLayout.value,
            request.password,
            false,
            liveAVRoomUids = mapUid2RtcUid(request.userUuidList),
            extensionConfig = request.extensionConfig,
            layoutCoordinateList = userTranscodingList
        )
        return live
    }

    /**
     * Unknown RTC uids are dropped, not replaced: for [101, 999] where only 101 is a member, the
     * result holds just that member's uuid. A null input gives an empty list.
     */
    private fun mapRtcUid2Uid(rtcUidList: List<Long>?): List<String> {
        val list = mutableListOf<String>()
        rtcUidList?.forEach {
            val uid = roomData.getMember(it)?.userUuid
            uid?.also { u ->
                list.add(u)
            }
        }
        return list
    }

    /**
     * Same rule in the other direction: uuids with no member or no rtcUid are skipped, and a null
     * list gives an empty list.
     */
    private fun mapUid2RtcUid(uidList: List<String>?): List<Long> {
        val list = mutableListOf<Long>()
        uidList?.forEach {
            val rtcUid = roomData.uid2members[it]?.rtcUid?.toLong()
            rtcUid?.also { u ->
                list.add(u)
            }
        }
        return list
    }

    /**
     * Reads the current live state from roomData, not the join-time liveDataInfo, so it reflects
     * later updates held there; returns null when unsupported or when no state is stored.
     */
    override fun getLiveInfo(): NERoomLiveInfo? {
        if (!isSupported) {
            RoomLog.i(TAG, "Feature unsupported")
            return null
        }
        return roomData.liveState?.let {
            return mapLiveInfo(it)
        }
    }

    override fun startLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>) {
        RoomLog.i(TAG, "startLive")
        // The unsupported check happens before launching, so the callback gets -1 synchronously on
        // the caller's thread.
        if (!isSupported) {
            CallbackExt.onResult(callback, -1, "Feature unsupported")
            return
        }
        // mapRequest runs inside the coroutine, so a failed member lookup surfaces there rather
        // than at the call site.
        launch {
            retrofitLiveRepository.startLive(roomUuid, mapRequest(request))
                .onSuccessWithData {
                    val info = mapLiveInfo(it)
                    CallbackExt.successWith(callback, info)
                }.onFailure { code, msg ->
                    RoomLog.e(TAG, "startLive failed, code:$code,msg:$msg")
                    CallbackExt.onResult(callback, code, msg)
                }
        }
    }

    override fun stopLive(callback: NECallback<Unit>) {
        RoomLog.i(TAG, "stopLive")
        if (!isSupported) {
            CallbackExt.onResult(callback, -1, "Feature unsupported")
            return
        }
        // Here the block's value, the repository result passed through the logging handlers, is
        // what launch(callback) delivers; the handlers only log.
        launch(callback) {
            retrofitLiveRepository.stopLive(roomUuid).onSuccess {
                RoomLog.i(TAG, "stopLive: success")
            }.onFailure { code, msg ->
                RoomLog.e(TAG, "stopLive failed code:$code,msg:$msg")
            }
        }
    }

    /**
     * Unlike startLive, no isSupported check is made; the request goes straight to the RTC layer.
     */
    override fun addLiveStreamTask(taskInfo: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "addLiveStreamTask")

        launch(callback) {
            // The trailing lambda only logs the asynchronous RTC report; the call's return code
            // alone decides the result, with 0 meaning the request was accepted.
            rtcRepository.addLiveStreamTask(taskInfo.convert()) { s, i ->
                RoomLog.d("RtcControllerImpl", "onAddLiveStreamTask result message = $s, code = $i")
            }.let { code ->
                if (code == 0) {
                    NEResult<Unit>(0)
                } else {
                    // Any non-zero code is passed through as the result code with a fixed message.
                    NEResult(code, null, "addLiveStreamTask failed")
                }
            }
        }
    }

    override fun updateLiveStreamTask(
        taskInfo: NERoomLiveStreamTaskInfo,
        callback: NECallback<Unit>?
    ) {
        RoomLog.i(TAG, "updateLiveStreamTask, userUuid:$userUuid")

        // Same flow as addLiveStreamTask: convert, submit, and turn the synchronous return code
        // into an NEResult for the callback.
        launch(callback) {
            rtcRepository.updateLiveStreamTask(taskInfo.convert()) { s, i ->
                RoomLog.d(
                    "RtcControllerImpl",
                    "onUpdateLiveStreamTask result message = $s, code = $i"
                )
            }.let { code ->
                if (code == 0) {
                    NEResult<Unit>(0)
                } else {
                    NEResult(code, null, "updateLiveStreamTask failed")
                }
            }
        }
    }

    override fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>?) {
        RoomLog.i(TAG, "removeLiveStreamTask,userUuid:$userUuid")
        launch(callback) {
            // The local member must be present in uid2members with an RTC uid before removal is
            // attempted; otherwise -1 is returned and the RTC layer is not called.
            val roomMember = roomData.uid2members[userUuid]
            if (roomMember?.rtcUid == null) {
                NEResult(-1, null, "removeLiveStreamTask but roomMember?.rtcUid==null")
            } else {
                // Only the task id is needed; success again means a return code of 0, and the
                // lambda just logs the later report.
                rtcRepository.removeLiveStreamTask(taskId) { s, i ->
                    RoomLog.d(
                        "RtcControllerImpl",
                        "removeLiveStreamTask result message = $s, code = $i"
                    )
                }.let { code ->
                    if (code == 0) {
                        NEResult<Unit>(0)
                    } else {
                        NEResult(code, null, "removeLiveStreamTask failed")
                    }
                }
            }
        }
    }

    /**
     * Mirrors startLive: same support gate, same request mapping, and the server's reply is mapped
     * back into NERoomLiveInfo or its code and message passed to the callback.
     */
    override fun updateLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>) {
        RoomLog.i(TAG, "updateLive")
        if (!isSupported) {
            CallbackExt.onResult(callback, -1, "Feature unsupported")
            return
        }
        launch {
            retrofitLiveRepository.updateLive(roomUuid, mapRequest(request))
                .onSuccessWithData {
                    val info = mapLiveInfo(it)
                    CallbackExt.successWith(callback, info)
                }.onFailure { code, msg ->
                    RoomLog.e(TAG, "updateLive failed, code:$code,msg:$msg")
                    CallbackExt.onResult(callback, code, msg)
                }
        }
    }
}
