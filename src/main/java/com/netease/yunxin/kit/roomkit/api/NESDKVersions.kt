/*
 * Bundles version strings for IM, RTC, whiteboard and room kit.
 */
package com.netease.yunxin.kit.roomkit.api

data class NESDKVersions(val imVersion:String, val rtcVersion:String, val whiteboardVersion:String, val roomKitVersion:String)
