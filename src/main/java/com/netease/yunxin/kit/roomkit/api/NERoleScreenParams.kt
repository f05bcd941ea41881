/*
 * Screen-share video profile with a frame rate stored under the JSON key fps and exposed
 * read-only.
 */
package com.netease.yunxin.kit.roomkit.api

import com.google.gson.annotations.SerializedName

data class NERoleScreenParams(
    val videoProfile: String,
    @SerializedName("fps") private var _fps: Int = 0,

    ) {
    init {
        _fps = 0
    }

    val fps: Int
        get() = _fps
}
