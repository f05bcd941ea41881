/*
 * Pairs a numeric command id with a message string for a peer-to-peer request.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

data class P2PMessageRequest(
  val cmdId: Int,
  val message: String
)
