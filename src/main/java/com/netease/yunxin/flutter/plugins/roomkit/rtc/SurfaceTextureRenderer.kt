package com.netease.yunxin.flutter.plugins.roomkit.rtc

import android.graphics.SurfaceTexture
import com.netease.lava.webrtc.EglBase
import com.netease.lava.webrtc.VideoFrame

/**
 * Renders video frames into a Flutter texture: it sizes the texture to the frames, and tells the
 * renderer events of the first frame and of each change of size or rotation.
 */
class SurfaceTextureRenderer(private val name: String) {
    private var events: FlutterVideoRenderer.RendererEvents? = null
    private var texture: SurfaceTexture? = null
    private var mirror = false
    private var firstFrameRendered = false
    private var width = 0
    private var height = 0
    private var rotation = 0

    fun init(sharedContext: EglBase.Context?, events: FlutterVideoRenderer.RendererEvents) {
        this.events = events
    }

    fun surfaceCreated(texture: SurfaceTexture) {
        this.texture = texture
    }

    fun onFrame(frame: VideoFrame) {
        // Frames that come before surfaceCreated or after release are dropped, and they do not
        // count as the first frame.
        val target = texture ?: return
        // Rotation is compared as well, so a turn that keeps the rotated size still raises an
        // event. For example, 640x480 at 0 followed by 640x480 at 180 raises one.
        if (frame.rotatedWidth != width || frame.rotatedHeight != height || frame.rotation != rotation) {
            width = frame.rotatedWidth
            height = frame.rotatedHeight
            rotation = frame.rotation
            // The buffer takes the rotated size, so a 640x480 frame at 90 makes it 480x640.
            target.setDefaultBufferSize(width, height)
            events?.onFrameResolutionChanged(width, height, rotation)
        }
        // This comes after the size event, so listeners learn the size before the first frame
        // arrives.
        if (!firstFrameRendered) {
            firstFrameRendered = true
            events?.onFirstFrameRendered()
        }
    }

    /** Forgets the shown frame: the next one is a first frame again. */
    fun clearImage() {
        // Size and rotation are kept, so the next frame raises no resolution event unless they
        // change.
        firstFrameRendered = false
    }

    /** Makes ready for a new view to show the texture: its first frame is told again. */
    fun prepareToAttach() = clearImage()

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    fun release() {
        texture = null
        events = null
    }

    override fun toString() = "$name(${width}x$height, mirror=$mirror)"
}
