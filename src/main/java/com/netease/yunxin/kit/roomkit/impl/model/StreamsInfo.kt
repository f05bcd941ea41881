/*
 * Holds the audio, video and sub-video states of one member, each nullable, and turns each into an
 * on/off flag.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class StreamsInfo(
    val audio: StreamState?,
    val video: StreamState?,
    val subVideo: StreamState?
) {
    /**
     * A stream counts as on only when its value is exactly 1; a null state or any other value
     * gives false.
     */
    val isAudioOn: Boolean
        get() = audio?.value == 1

    val isVideoOn: Boolean
        get() = video?.value == 1

    val isSubVideoOn: Boolean
        get() = subVideo?.value == 1
}
