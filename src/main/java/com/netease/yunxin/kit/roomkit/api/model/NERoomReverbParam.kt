/*
 * Mutable reverb settings, each a Float that stays 0 until the caller sets it.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * 本地音效混响参数
 */
class NERoomReverbParam {
    var wetGain: Float = 0f
    var dryGain: Float = 0f
    var damping: Float = 0f
    var decayTime: Float = 0f
    var preDelay: Float = 0f
    var roomSize: Float = 0f
}
