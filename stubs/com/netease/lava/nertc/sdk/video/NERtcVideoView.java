// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.widget.FrameLayout;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.video.VideoViewActionListener;

/** The engine's own video view: it keeps its settings; with no media, it stays empty. */
public class NERtcVideoView extends FrameLayout implements IVideoRender {
    private boolean mirror;
    private boolean externalRender;
    private boolean zOrderMediaOverlay;
    private ScalingType scalingType = ScalingType.SCALE_ASPECT_BALANCED;
    private VideoBufferType videoBufferType = VideoBufferType.VIDEO_BUFFER_TYPE_TEXTURE;
    private VideoViewActionListener listener;

    public NERtcVideoView(Context context) {
        super(context);
    }

    /**
     * Frames are dropped here and nothing is drawn, whereas the engine's view renders each frame
     * it gets.
     */
    @Override
    public void onFrame(VideoFrame frame) {
    }

    /**
     * No image is ever kept, so there is nothing to clear.
     */
    @Override
    public void clearImage() {
    }

    @Override
    public boolean isMirror() {
        return mirror;
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        if (listener != null) {
            listener.mirrorChange(0, mirror);
        }
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setZOrderMediaOverlay(boolean overlay) {
        this.zOrderMediaOverlay = overlay;
    }

    @Override
    public boolean isExternalRender() {
        return externalRender;
    }

    @Override
    public void setExternalRender(boolean externalRender) {
        this.externalRender = externalRender;
    }

    @Override
    public VideoBufferType getVideoBufferType() {
        return videoBufferType;
    }

    @Override
    public void setVideoBufferType(VideoBufferType videoBufferType) {
        this.videoBufferType = videoBufferType;
    }

    @Override
    public void setViewActionListener(VideoViewActionListener listener, int streamType) {
        this.listener = listener;
    }
}
