/*
 * Mutable settings for one audio file, identified by a numeric id and a path.
 */
package com.netease.yunxin.kit.roomkit.impl.audio

class NEAudioMusicParam(
  var id: Int,
  var path: String,
) {
  var startTimeMS: Long = 0L
  var endTimeMS: Long = -1L
  var loopCount = 0
  var publish = false
  var isShortFile = false
}
