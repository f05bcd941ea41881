// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.api;

import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.video.VideoViewActionListener;

/** Where the engine draws a video stream. */
public interface IVideoRender {
    void onFrame(VideoFrame frame);

    void clearImage();

    boolean isMirror();

    void setMirror(boolean mirror);

    void setScalingType(ScalingType scalingType);

    boolean isExternalRender();

    void setExternalRender(boolean externalRender);

    VideoBufferType getVideoBufferType();

    void setVideoBufferType(VideoBufferType videoBufferType);

    void setViewActionListener(VideoViewActionListener listener, int streamType);

    enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    enum VideoBufferType {
        VIDEO_BUFFER_TYPE_RAW_DATA, VIDEO_BUFFER_TYPE_TEXTURE
    }
}
