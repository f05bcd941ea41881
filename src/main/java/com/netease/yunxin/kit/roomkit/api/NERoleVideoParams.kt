/*
 * Video width, height and frame rate set for a role.
 */
package com.netease.yunxin.kit.roomkit.api

data class NERoleVideoParams(
    val width: Int,
    val height: Int,
    val fps: Int
)
