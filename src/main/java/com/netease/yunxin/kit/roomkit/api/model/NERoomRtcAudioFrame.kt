/*
 * Pairs a raw audio byte buffer with the format that describes it.
 */
package com.netease.yunxin.kit.roomkit.api.model

import java.nio.ByteBuffer

data class NERoomRtcAudioFrame(
    val format: NERoomRtcAudioFormat,
    val data: ByteBuffer,
)
