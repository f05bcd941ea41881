/*
 * Bridges Flutter's preview-room RTC calls, which arrive through the Pigeon
 * PreviewRoomRtcControllerApi, to the native room kit's preview controller for camera preview,
 * beauty effects and virtual backgrounds. Registration happens in onAttachedToEngine and is undone
 * in onDetachedFromEngine. Between them, each incoming call looks up the current preview room
 * context from the lazily obtained room service. When a preview controller exists, the native
 * call's outcome is converted with consequence() and returned; otherwise a room-context-not-found
 * response is returned. Both outcomes go through result.success, so Flutter receives failures as
 * response values rather than as channel errors.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The engine attach and detach overrides below tie this handler's channel registration to the
 * Flutter engine lifecycle.
 */
class PreviewRoomRtcControllerPlatform : Pigeon.PreviewRoomRtcControllerApi, IPlatform {

    private var applicationContext: Context? = null


    /**
     * Fetched from the room kit singleton on first use rather than at construction, so creating
     * this object does not touch NERoomKit.
     */
    private val roomService: NERoomService by lazy {
        NERoomKit.instance.getService(NERoomService::class.java)
    }

    override fun addBeautyFilter(path: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {

        // The controller is looked up again on every call rather than cached, so it follows
        // whichever preview room context is current. A null context and a null controller both
        // fall through to the run branch.
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.addBeautyFilter(path).consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }

    }

    override fun addBeautySticker(path: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {

        roomService.previewRoomContext?.previewController?.let {
            result.success(it.addBeautySticker(path).consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }


    override fun enableBeauty(
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {

        roomService.previewRoomContext?.previewController?.let {
            result.success(it.enableBeauty(enabled).consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }


    }

    override fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: Pigeon.NERoomVirtualBackgroundSource,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {

        // Pigeon carries these numeric fields as Long. Each one is narrowed with toInt, which
        // keeps only the low 32 bits, before the native source is built.
        roomService.previewRoomContext?.previewController?.let { controller ->
            val realSource = NERoomVirtualBackgroundSource(
                backgroundSource.backgroundSourceType.toInt(),
                backgroundSource.color.toInt(),
                backgroundSource.source,
                backgroundSource.blurDegree.toInt()
            )
            result.success(
                controller.enableVirtualBackground(
                    enabled,
                    realSource
                ).consequence()
            )
        } ?: run {
            result.success(getRoomContextNotFound())
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        // Routes this API's incoming channel messages on the given messenger to this instance.
        Pigeon.PreviewRoomRtcControllerApi.setUp(binding.binaryMessenger, this)


    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null clears the handler, so the detached engine no longer dispatches calls to
        // this instance.
        Pigeon.PreviewRoomRtcControllerApi.setUp(binding.binaryMessenger, null)
    }

    override fun removeBeautyFilter(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.removeBeautyFilter().consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }

    override fun removeBeautySticker(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.removeBeautySticker().consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }

    override fun setBeautyEffect(
        effectType: Long,
        level: Double,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(
                it.setBeautyEffect(
                    NERoomBeautyEffectType.values()[effectType.toInt()],
                    level.toFloat()
                ).consequence()
            )
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }

    override fun setBeautyFilterLevel(
        level: Double,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(
                it.setBeautyFilterLevel(
                    level.toFloat()
                ).consequence()
            )
        } ?: run {
            result.success(getRoomContextNotFound())

        }

    }

    override fun startBeauty(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.startBeauty().consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }

    override fun startPreview(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.startPreview().consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }

    override fun stopBeauty(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.stopBeauty().consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }

    override fun stopPreview(stop: Boolean, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.stopPreview(stop).consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }

    }

    override fun switchCamera(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.previewRoomContext?.previewController?.let {
            result.success(it.switchCamera().consequence())
        } ?: run {
            result.success(getRoomContextNotFound())

        }
    }

}
