// Part of the stand-in for the RTC engine (a device and a renderer, not to be had here): see com.netease.lava.nertc.sdk.NERtcEx.
package com.netease.lava.webrtc;

/** A video frame; the stand-in engine produces none. */
public class VideoFrame {
}
