/*
 * Bridges RTC control calls from Flutter, arriving through the Pigeon RoomRtcControllerApi
 * channel, to the rtcController of a room context that NERoomService finds by roomUuid. Nearly
 * every method has one shape: look the room up, call one controller method, then answer the Pigeon
 * result. The answer is either an integer return code wrapped by consequence, or a callback from
 * simpleCallback that the SDK answers later; a missing room context or controller answers
 * roomContextNotFound instead. Screen sharing runs in two steps: startScreenShare launches the
 * system capture-permission screen and parks the request and its result, and onActivityResult
 * resumes with the granted intent. That intent is kept in mediaProjectionIntent, which
 * enableLoopbackRecording needs and stopScreenShare clears, and onAttachedToEngine must run before
 * startScreenShare because it sets the context used there.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.util.Log

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.PluginRegistry

/**
 * One instance serves both the Pigeon channel and the host's activity results; it registers itself
 * with the launcher at construction, and onActivityResult decides whether a result belongs to its
 * screen-share request.
 */
class RoomRtcControllerPlatform(private val activityResultLauncher: ActivityResultLauncher) : Pigeon.RoomRtcControllerApi, IPlatform,
    PluginRegistry.ActivityResultListener {

    /**
     * Permission intent from the last screen share started through onActivityResult; null until
     * then and again after stopScreenShare, and enableLoopbackRecording refuses to enable while it
     * is null.
     */
    private var mediaProjectionIntent: Intent? = null

    /**
     * Screen-share request waiting for the permission screen to return. It and
     * startScreenShareResult are set together in startScreenShare and cleared together in
     * onActivityResult and stopScreenShare, so whenever this is non-null the result is too, which
     * the !! uses in onActivityResult rely on.
     */
    private var startScreenShareRequest: Pigeon.StartScreenShareRequest? = null

    /**
     * Pigeon result of the parked screen-share call; it is handed on or answered from
     * onActivityResult, or answered from stopScreenShare if the share is stopped first.
     */
    private var startScreenShareResult: Pigeon.Result<Pigeon.SimpleResponse>? = null

    /**
     * Set in onAttachedToEngine; reading it earlier, as startScreenShare does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context

    /**
     * The same callback object is handed to both startScreenShare and enableLoopbackRecording; it
     * only logs when the projection stops and leaves mediaProjectionIntent as it is.
     */
    private val mediaProjectionCallback by lazy {
        object : MediaProjection.Callback() {
            override fun onStop() {
                Log.e("RtcControllerPlatform", "MediaProjection stopped")
            }
        }
    }

    // Request codes must fit into the lower 16 bits
    private val screenShareRequestCode = hashCode() and 0xffff

    /**
     * Lazy, so NERoomKit.instance is first touched by the first Flutter call rather than at
     * construction.
     */
    private val roomService: NERoomService by lazy {
        NERoomKit.instance.getService(NERoomService::class.java)
    }

    /**
     * From here on, results reach onActivityResult for as long as the launcher keeps the listener;
     * onDetachedFromEngine does not remove it.
     */
    init {
        activityResultLauncher.addActivityResultListener(this)
    }

    /**
     * The chain answers with consequence of the controller's integer return code; when
     * getRoomContext returns null or the context has no rtcController, the safe calls yield null
     * and the elvis answers roomContextNotFound instead. Most methods below repeat this shape.
     */
    override fun addBeautyFilter(
        roomUuid: String,
        path: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController?.addBeautyFilter(path)
            ?.let { consequence(it) } ?: roomContextNotFound)
    }

    override fun addBeautySticker(
        roomUuid: String,
        path: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController?.addBeautySticker(path)
            ?.let { consequence(it) } ?: roomContextNotFound)
    }

    /**
     * Flutter sends integers as Long; toInt keeps only the low 32 bits, so a value such as
     * 4294967396 arrives as 100 rather than failing.
     */
    override fun adjustPlaybackSignalVolume(
        roomUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.adjustPlaybackSignalVolume(volume.toInt())?.let { consequence(it) }
                ?: roomContextNotFound
        )
    }

    override fun adjustRecordingSignalVolume(
        roomUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.adjustRecordingSignalVolume(volume.toInt())?.let { consequence(it) }
                ?: roomContextNotFound
        )
    }

    /**
     * userUuid picks whose playback is adjusted; the volume is narrowed with toInt like the
     * others.
     */
    override fun adjustUserPlaybackSignalVolume(
        roomUuid: String,
        userUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.adjustUserPlaybackSignalVolume(userUuid, volume.toInt())?.let { consequence(it) }
            ?: roomContextNotFound)
    }

    override fun enableAudioAINS(
        roomUuid: String,
        enable: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController?.enableAudioAINS(enable)
                ?.let { consequence(it) }
                ?: roomContextNotFound
        )
    }

    /**
     * interval is narrowed with toInt like the volumes; enable, interval and enableVad are passed
     * through in that order.
     */
    override fun enableAudioVolumeIndication(
        roomUuid: String,
        enable: Boolean,
        interval: Long,
        enableVad: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.enableAudioVolumeIndication(enable, interval.toInt(), enableVad)?.let {
                consequence(it)
            } ?: roomContextNotFound)
    }

    override fun enableBeauty(
        roomUuid: String,
        enable: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.enableBeauty(enable)?.let { consequence(it) } ?: roomContextNotFound)
    }

    /**
     * Both branches return the controller's code, so one consequence wrapping covers either;
     * volume is used only when enabling and is ignored by disableEarBack.
     */
    override fun enableEarBack(
        roomUuid: String,
        enable: Boolean,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController?.run {
            if (enable) {
                enableEarBack(volume.toInt())
            } else {
                disableEarBack()
            }
        }?.let { consequence(it) } ?: roomContextNotFound)
    }

    /**
     * Here each branch answers inside run; result.success returns Unit, so the trailing elvis
     * fires only when the room context or controller is missing.
     */
    override fun enableLoopbackRecording(
        roomUuid: String,
        enable: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.run {
            // Enabling needs the intent kept from a started screen share, so without one it
            // answers code -1 and never reaches the SDK; disabling is passed through with whatever
            // intent is held, possibly null.
            if (enable && mediaProjectionIntent == null) {
                result.success(consequence(-1, "Loopback recording is only supported when screen sharing"))
            } else {
                result.success(
                    consequence(
                        enableLoopbackRecording(
                            enable,
                            mediaProjectionIntent,
                            mediaProjectionCallback,
                        ),
                    ),
                )
            }
        } ?: result.success(roomContextNotFound)
    }

    /**
     * mediaType is narrowed to Int and passed on; this layer does no mapping of its values.
     */
    override fun enableMediaPub(
        roomUuid: String,
        mediaType: Long,
        enable: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.enableMediaPub(mediaType.toInt(), enable)?.let { consequence(it) }
            ?: roomContextNotFound)
    }

    /**
     * The Pigeon source is copied field by field into the SDK type, narrowing type, color and blur
     * degree to Int; the constructor arguments are positional, so their order must match
     * NERoomVirtualBackgroundSource.
     */
    override fun enableVirtualBackground(
        roomUuid: String,
        enable: Boolean,
        backgroundSource: Pigeon.NERoomVirtualBackgroundSource,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.enableVirtualBackground(
                enable,
                NERoomVirtualBackgroundSource(
                    backgroundSource.backgroundSourceType.toInt(),
                    backgroundSource.color.toInt(),
                    backgroundSource.source,
                    backgroundSource.blurDegree.toInt(),
                ),
            )?.let { consequence(it) } ?: roomContextNotFound)
    }

    override fun isSpeakerphoneOn(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // Code 0 means the speakerphone is on, 1 means it is off
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.isSpeakerphoneOn()?.let { consequence(if (it) 0 else 1) }
            ?: roomContextNotFound)
    }

    /**
     * Asynchronous controller calls take a callback from simpleCallback instead of returning a
     * code, so the SDK answers result later; only a missing room context is answered here at once.
     * The other methods that use simpleCallback work the same way.
     */
    override fun joinRtcChannel(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.joinRtcChannel(result.simpleCallback())
            ?: result.success(roomContextNotFound)
    }

    override fun leaveRtcChannel(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.leaveRtcChannel(result.simpleCallback())
            ?: result.success(roomContextNotFound)
    }

    override fun muteMemberAudio(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.muteMemberAudio(
            uuid,
            result.simpleCallback(),
        )
            ?: result.success(roomContextNotFound)
    }

    override fun muteMemberVideo(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.muteMemberVideo(
            uuid,
            result.simpleCallback(),
        )
            ?: result.success(roomContextNotFound)
    }

    override fun muteMyAudio(
        roomUuid: String,
        mute: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.muteMyAudio(
            mute,
            result.simpleCallback(),
        )
            ?: result.success(roomContextNotFound)
    }

    override fun muteMyVideo(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.muteMyVideo(result.simpleCallback())
            ?: result.success(roomContextNotFound)
    }

    /**
     * Claims an activity result only when its code matches screenShareRequestCode and a request is
     * parked; returning false leaves the result for other listeners, which also happens for a
     * matching code with nothing parked, as after stopScreenShare.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        if (requestCode == screenShareRequestCode) {
            // Copied into a local so the smart cast to non-null holds, since the property is
            // mutable.
            val startScreenShareRequest = startScreenShareRequest
            if (startScreenShareRequest != null) {
                // Only a granted result that carries the permission intent starts the share; any
                // other result code, or a null intent, takes the error branch.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    roomService.getRoomContext(startScreenShareRequest.roomUuid)?.rtcController
                        ?.run {
                            // The parked result is answered through the simpleCallback; the block
                            // given to it stores data in mediaProjectionIntent, which is how
                            // enableLoopbackRecording later finds the permission intent.
                            startScreenShare(
                                data,
                                mediaProjectionCallback,
                                startScreenShareResult!!.simpleCallback {
                                    mediaProjectionIntent = data
                                },
                            )
                        }
                        ?: startScreenShareResult!!.success(roomContextNotFound)
                } else {
                    // A denied or empty permission result still answers the pending call, with code
                    // -1 and an error message.
                    startScreenShareResult!!.success(consequence(-1, "request screen capture intent error"))
                }
                // Cleared on every handled path, after the parked result has been handed on or
                // answered, so a new startScreenShare is no longer refused as a duplicate.
                this.startScreenShareRequest = null
                this.startScreenShareResult = null
                return true
            }
        }
        return false
    }

    /**
     * Stores the context that startScreenShare needs and registers this object as the handler for
     * RoomRtcControllerApi messages on the engine's messenger.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        Pigeon.RoomRtcControllerApi.setUp(binding.binaryMessenger, this)
    }

    /**
     * Passing null unregisters the handlers; parked screen-share state and the activity result
     * listener stay as they are.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.RoomRtcControllerApi.setUp(binding.binaryMessenger, null)
    }

    override fun pauseAudioMixing(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController?.run {
            pauseAudioMixing()
        }?.let { consequence(it) } ?: roomContextNotFound)
    }

    /**
     * The pause and resume methods below call the controller with no arguments inside run and wrap
     * the returned code with consequence.
     */
    override fun pauseLocalAudioRecording(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { pauseLocalAudioRecording() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun pauseLocalVideoCapture(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { pauseLocalVideoCapture() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    /**
     * The option is rebuilt positionally into NERoomCreateAudioEffectOption, with counts and
     * volumes narrowed to Int and the timestamp and progress interval passed unchanged, so the
     * order must match that constructor. The answer goes through .let(result::success); success
     * returns Unit, so the elvis only covers a missing context.
     */
    override fun playEffect(
        roomUuid: String,
        effectId: Long,
        option: Pigeon.CreateAudioEffectOption,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.run {
                playEffect(
                    effectId.toInt(),
                    NERoomCreateAudioEffectOption(
                        option.path, option.loopCount.toInt(), option.sendEnabled,
                        option.sendVolume.toInt(), option.playbackEnabled,
                        option.playbackVolume.toInt(), option.startTimeStamp, option.progressInterval,
                        if (option.sendWithAudioType == Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN) {
                            // Only AUDIO_STREAM_TYPE_MAIN maps to the main stream; every other
                            // value sends on the sub stream.
                            NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                        } else {
                            NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
                        },
                    ),
                )
            }?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun removeBeautyFilter(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.removeBeautyFilter()?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun removeBeautySticker(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.removeBeautySticker()?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun resumeAudioMixing(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { resumeAudioMixing() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun resumeLocalAudioRecording(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { resumeLocalAudioRecording() }?.let { consequence(it) }
                ?: roomContextNotFound,
        )
    }

    override fun resumeLocalVideoCapture(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { resumeLocalVideoCapture() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun setAudioMixingPlaybackVolume(
        roomUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.setAudioMixingPlaybackVolume(volume.toInt())?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun setAudioMixingSendVolume(
        roomUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.setAudioMixingSendVolume(volume.toInt())?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun setBeautyEffect(
        roomUuid: String,
        effectType: Long,
        level: Double,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // effectType is used as an ordinal into NERoomBeautyEffectType.values(), so 0 selects the
        // first constant in declaration order, and an index outside the enum throws
        // ArrayIndexOutOfBoundsException before any answer is sent; level is narrowed from Double
        // to Float.
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.setBeautyEffect(
                NERoomBeautyEffectType.values()[effectType.toInt()],
                level.toFloat(),
            )?.let { consequence(it) } ?: roomContextNotFound)
    }

    override fun setBeautyFilterLevel(
        roomUuid: String,
        level: Double,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.setBeautyFilterLevel(level.toFloat())?.let { consequence(it) }
                ?: roomContextNotFound
        )
    }

    override fun setChannelProfile(
        roomUuid: String,
        profile: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.setChannelProfile(profile.toInt())?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun setClientRole(
        roomUuid: String,
        role: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.setClientRole(role.toInt())?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun setEffectPlaybackVolume(
        roomUuid: String,
        effectId: Long,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.setEffectPlaybackVolume(
                effectId.toInt(),
                volume.toInt(),
            )?.let { consequence(it) } ?: roomContextNotFound)
    }

    override fun setEffectSendVolume(
        roomUuid: String,
        effectId: Long,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController
            ?.setEffectSendVolume(
                effectId.toInt(),
                volume.toInt(),
            )?.let { consequence(it) } ?: roomContextNotFound)
    }

    /**
     * The Flutter-side name differs from the controller's: this calls setAudioProfile with profile
     * then scenario, both narrowed to Int.
     */
    override fun setLocalAudioProfile(
        roomUuid: String,
        profile: Long,
        scenario: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.setAudioProfile(profile.toInt(), scenario.toInt())?.let { consequence(it) }
            ?.let(result::success) ?: result.success(roomContextNotFound)
    }

    override fun setRecordDeviceMute(
        roomUuid: String,
        mute: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.setRecordDeviceMute(mute)?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun setSpeakerphoneOn(
        roomUuid: String,
        enable: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.setSpeakerphoneOn(enable)
            ?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun startAudioDump(
        roomUuid: String,
        dumpType: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // dumpType maps 2 to WAV and 1 to ALL; every other value, for example 0 or 3, falls to
        // PCM.
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.startAudioDump(
                when (dumpType) {
                    2L -> NEAudioDumpType.WAV
                    1L -> NEAudioDumpType.ALL
                    else -> NEAudioDumpType.PCM
                },
            )?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    /**
     * Built like playEffect's option but without a progress interval; the positional order must
     * match NERoomCreateAudioMixingOption, and only AUDIO_STREAM_TYPE_MAIN selects the main
     * stream.
     */
    override fun startAudioMixing(
        roomUuid: String,
        option: Pigeon.CreateAudioMixingOption,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController
            ?.run {
                startAudioMixing(
                    NERoomCreateAudioMixingOption(
                        option.path, option.loopCount.toInt(),
                        option.sendEnabled, option.sendVolume.toInt(), option.playbackEnabled,
                        option.playbackVolume.toInt(), option.startTimeStamp,
                        if (option.sendWithAudioType == Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN) {
                            NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                        } else {
                            NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
                        },
                    ),
                )
            }?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun startBeauty(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { startBeauty() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun startRtcChannelMediaRelay(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.startChannelMediaRelay(result.simpleCallback())
            ?: result.success(roomContextNotFound)
    }

    /**
     * First step of the screen-share flow. When nothing is parked and the launcher accepts the
     * capture intent, the request and result are parked and the method returns without answering,
     * leaving onActivityResult or stopScreenShare to answer. Otherwise the call is answered at
     * once with code -1 and a message.
     */
    override fun startScreenShare(
        request: Pigeon.StartScreenShareRequest,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // A parked request blocks another, so two calls before the permission screen returns give
        // the second one "duplicate request".
        val message = if (startScreenShareRequest == null) {
            val mediaProjectionManager =
                applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val captureIntent =
                mediaProjectionManager.createScreenCaptureIntent()
            // launch reports whether the intent could be started; the request code ties the later
            // result back to onActivityResult.
            val launch = activityResultLauncher.launch(captureIntent, screenShareRequestCode)
            if (launch) {
                // Parked only after a successful launch, so a failed launch leaves no state
                // behind.
                startScreenShareRequest = request
                startScreenShareResult = result
                return
            } else {
                "request screen capture intent error"
            }
        } else {
            "duplicate request"
        }
        // Reached only in the duplicate and failed-launch cases; the parked case has already
        // returned.
        result.success(consequence(-1, message))
    }

    override fun stopAllEffects(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { stopAllEffects() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun stopAudioDump(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.stopAudioDump()?.let { consequence(it) }
            ?.let(
                result::success,
            ) ?: result.success(roomContextNotFound)
    }

    override fun stopAudioMixing(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { stopAudioMixing() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun stopBeauty(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController
                ?.run { stopBeauty() }?.let { consequence(it) } ?: roomContextNotFound
        )
    }

    override fun stopEffect(
        roomUuid: String,
        effectId: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.stopEffect(effectId.toInt())
            ?.let { consequence(it) }?.let(result::success)
            ?: result.success(roomContextNotFound)
    }

    override fun stopMemberScreenShare(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.stopMemberScreenShare(
            uuid,
            result.simpleCallback(),
        )
            ?: result.success(roomContextNotFound)
    }

    override fun stopRtcChannelMediaRelay(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // Starting the relay answers through a callback, but stopping returns a code at once and
        // is wrapped with consequence.
        roomService.getRoomContext(roomUuid)?.rtcController?.run { stopChannelMediaRelay() }
            ?.let { consequence(it) }
            ?.let(result::success) ?: result.success(roomContextNotFound)
    }

    override fun stopScreenShare(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        // A pending request is answered here and dropped, so its later activity result is no
        // longer matched.
        startScreenShareResult?.success(consequence(-1, "screen share stopped"))
        startScreenShareRequest = null
        startScreenShareResult = null
        // With the intent cleared, enableLoopbackRecording refuses to enable until a new screen
        // share completes.
        mediaProjectionIntent = null
        // All screen-share state is cleared before the room lookup, so it is reset even when the
        // room context is missing; the SDK's answer comes back through simpleCallback.
        roomService.getRoomContext(roomUuid)?.rtcController?.stopScreenShare(result.simpleCallback())
            ?: result.success(roomContextNotFound)
    }

    /**
     * subscribe chooses between subscribing and unsubscribing the user's sub stream; both return a
     * code that is wrapped the same way.
     */
    override fun subscribeRemoteSubStreamVideo(
        roomUuid: String,
        userUuid: String,
        subscribe: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController?.run {
            if (subscribe) {
                subscribeRemoteVideoSubStream(userUuid)
            } else {
                unsubscribeRemoteVideoSubStream(
                    userUuid,
                )
            }
        }?.let { consequence(it) } ?: roomContextNotFound)
    }

    /**
     * streamType 0 selects HIGH and any other value selects LOW, so 1 or 2 both give LOW;
     * subscribing and unsubscribing use the same mapping.
     */
    override fun subscribeRemoteVideoStream(
        roomUuid: String,
        userUuid: String,
        streamType: Long,
        subscribe: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        result.success(roomService.getRoomContext(roomUuid)?.rtcController?.run {
            if (subscribe) {
                subscribeRemoteVideoStream(
                    userUuid,
                    if (streamType == 0L) NEVideoStreamType.HIGH else NEVideoStreamType.LOW,
                )
            } else {
                unsubscribeRemoteVideoStream(
                    userUuid,
                    if (streamType == 0L) NEVideoStreamType.HIGH else NEVideoStreamType.LOW,
                )
            }
        }?.let { consequence(it) } ?: roomContextNotFound)
    }

    override fun switchCamera(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        result.success(
            roomService.getRoomContext(roomUuid)?.rtcController?.run { switchCamera() }?.let {
                consequence(it)
            } ?: roomContextNotFound
        )
    }

    override fun unmuteMemberAudio(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.unmuteMemberAudio(
            uuid,
            result.simpleCallback(),
        )
            ?: result.success(roomContextNotFound)
    }

    override fun unmuteMemberVideo(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.unmuteMemberVideo(
            uuid,
            result.simpleCallback(),
        ) ?: result.success(roomContextNotFound)
    }

    /**
     * The mute flag is passed to unmuteMyAudio unchanged; this layer neither inverts nor checks
     * it.
     */
    override fun unmuteMyAudio(
        roomUuid: String,
        mute: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.unmuteMyAudio(
            mute,
            result.simpleCallback(),
        )
            ?: result.success(roomContextNotFound)
    }

    override fun unmuteMyVideo(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.unmuteMyVideo(result.simpleCallback())
            ?: result.success(roomContextNotFound)
    }
}
