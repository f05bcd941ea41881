/*
 * Puts an NERtcVideoView inside a FrameLayout so that callers get a video surface the size of this
 * view. Mirroring, scaling and z-order settings are passed through to that inner view. The inner
 * view is created when its field is initialized. Each constructor then adds it as a child at full
 * width and height. The scaling setter first translates this class's enum into the render
 * library's enum.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.video.NERtcVideoView

open class NERoomVideoView : FrameLayout {
    /**
     * initView adds the instance this field holds at construction time; if the field is assigned
     * later, this class does not add the new view to the layout.
     */
    var rtcVideoView: NERtcVideoView = NERtcVideoView(context)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    enum class VideoScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED,
    }

    private fun initView() {
        this.addView(
            rtcVideoView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    fun setMirror(mirror: Boolean) {
        rtcVideoView.setMirror(mirror)
    }

    /**
     * Each constant maps by name onto IVideoRender.ScalingType. The when is exhaustive, so adding
     * a constant to VideoScalingType stops compilation until a branch is added here.
     */
    fun setScalingType(type: VideoScalingType) {
        val scalingType =
            when (type) {
                VideoScalingType.SCALE_ASPECT_FIT -> IVideoRender.ScalingType.SCALE_ASPECT_FIT
                VideoScalingType.SCALE_ASPECT_BALANCED ->
                    IVideoRender.ScalingType
                        .SCALE_ASPECT_BALANCED
                VideoScalingType.SCALE_ASPECT_FILL -> IVideoRender.ScalingType.SCALE_ASPECT_FILL
            }
        rtcVideoView.setScalingType(scalingType)
    }

    fun setZOrderMediaOverlay(overlay: Boolean) {
        rtcVideoView.setZOrderMediaOverlay(overlay)
    }
}
