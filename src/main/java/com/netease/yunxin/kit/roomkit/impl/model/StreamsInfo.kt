package com.netease.yunxin.kit.roomkit.impl.model

internal data class StreamsInfo(
    val audio: StreamState?,
    val video: StreamState?,
    val subVideo: StreamState?
) {
    /**
     * Only the value 1 counts as on; a null stream or any other value gives false.
     */
    fun isAudioOn(): Boolean {
        return audio?.value == 1
    }

    fun isVideoOn(): Boolean {
        return video?.value == 1
    }

    fun isSubVideoOn(): Boolean {
        return subVideo?.value == 1
    }
}
